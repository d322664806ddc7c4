package com.vanniktech.feature.preferences

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.vanniktech.feature.preferences.databinding.ActivityColorPickerBinding
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Color
import com.vanniktech.ui.theming.ThemeManager
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.ItemDiffCallback
import core.ensureNavigationIcon
import core.ensureNavigationIconDescription
import core.screenWidth
import extensions.updateTitle
import feature.applySystemWindowInsets
import feature.preferenceFragmentComponent
import prefs.AdapterItemColorPreference
import app.preferences2.AdapterItemColorPreferenceColors
import app.preferences2.AdapterItemColorPreferenceCustom
import prefs.ColorPreferencePickerDelegate
import reactive.addDisposable
import utils.tintMenuItems
import kotlin.math.floor

class ColorPreferencePickerActivity : BaseActivity() {
  lateinit var theming: ThemeManager

  /**
   * One swatch delegate shared by every nested color grid. Each item view must be a ColorView, or
   * the cast in bind fails.
   */
  private val colorAdapter = adapterDelegate<Color, Any>(R.layout.adapter_item_color) {
    bind { (itemView as ColorView).setColor(item) }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val view = ActivityColorPickerBinding.inflate(layoutInflater)

    // Assigned before the background color is read from it and before the menu is tinted.
    theming = preferenceFragmentComponent().themeManager(this)
    view.root.setBackgroundColor(theming.windowBackgroundColor())
    setContentView(view.root)

    setSupportActionBar(view.toolbar)
    supportActionBar?.updateTitle(getString(R.string.color))
    supportActionBar?.setHomeAsUpIndicator(ensureNavigationIcon())
    supportActionBar?.setHomeActionContentDescription(ensureNavigationIconDescription())

    applySystemWindowInsets()

    // The outer list is the color grid followed by the custom entry. The diff callback uses each
    // item itself as its identity.
    val delegationAdapter = AsyncListDifferDelegationAdapter(
        ItemDiffCallback<AdapterItemColorPreference> { it },
        adapterDelegate<AdapterItemColorPreferenceColors, AdapterItemColorPreference>(R.layout.adapter_item_color_picker_colors) {
          val recyclerView = itemView as RecyclerView
          bind {
            // Column count comes from the item, so the grid uses the fit computed in onCreate.
            recyclerView.layoutManager = GridLayoutManager(context, item.spanCount)
            recyclerView.adapter = ListDelegationAdapter(colorAdapter).apply { items = item.colors }
          }
        },
        adapterDelegate<AdapterItemColorPreferenceCustom, AdapterItemColorPreference>(R.layout.adapter_item_color_picker_custom) {
        }
    )

    view.recyclerView.adapter = delegationAdapter

    // Number of color views that fit into one row.
    val margin = resources.getDimension(R.dimen.preferences_color_picker_margin)
    val viewSize = resources.getDimension(R.dimen.preferences_color_view_size)
    val viewMargin = resources.getDimension(R.dimen.preferences_color_view_margin)
    val width = screenWidth() - margin * 2
    // Example: a 1080px screen with a 16px margin leaves 1048px. With a 48px view and an 8px
    // margin, floor(1048 / 56) = 18 columns. GridLayoutManager needs at least 1, so one view plus
    // its margin must fit.
    val count = floor(width / (viewSize + viewMargin))

    // A missing intent or extra gives an empty grid instead of a crash.
    val colors = intent?.getParcelableArrayListExtra<Color>("arg-colors").orEmpty()

    val items = listOf(
        AdapterItemColorPreferenceColors(spanCount = count.toInt(), colors = colors),
        AdapterItemColorPreferenceCustom
    )
    delegationAdapter.setItems(items)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_color_picker_activity, menu)
    menu.tintMenuItems(this)
    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    R.id.menuColorPickerActivityReset -> {
      // Reset sends DEFAULT_VALUE through the same path as a picked color.
      selectColor(DEFAULT_VALUE)
      true
    }
    android.R.id.home -> {
      finish()
      true
    }

    else -> super.onOptionsItemSelected(item)
  }

  /**
   * The application context must implement ColorPreferencePickerDelegate, otherwise this cast
   * throws. The result is added to disposables, so it is tied to this activity.
   */
  fun selectColor(color: Int) {
    (applicationContext as ColorPreferencePickerDelegate).createColorItem(this, color)
        .run(disposables::addDisposable)
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }
}
