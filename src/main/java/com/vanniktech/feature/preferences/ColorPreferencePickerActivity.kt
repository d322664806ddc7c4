/*
 * Shows a color picker with a grid of preset colors taken from the launching intent and a custom
 * picker below it. A tap on a preset, a save in the custom picker and the reset menu entry all end
 * in selectColor, which hands the ARGB int to the application's ColorItemFactory and ties the
 * result to this activity's disposables. The outer RecyclerView holds exactly two rows, the grid
 * first and the custom picker second. Its column count is computed from the screen width. The
 * theme manager is loaded in onCreate before any row view is created, because the custom row reads
 * it while it is built.
 */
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
import android.view.View
import app.colorpicker.UiConfig
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.ItemDiffCallback
import app.rssreader.ui.closeIcon
import app.rssreader.ui.closeLabelRes
import app.rssreader.ui.screenWidth
import app.rssreader.ui.applyTitle
import app.rssreader.ui.applySystemBarColors
import app.settings.FeedLogger
import app.preferences2.AdapterItemColorPreference
import app.preferences2.AdapterItemColorPreferenceColors
import app.preferences2.AdapterItemColorPreferenceCustom
import app.preferences2.ColorItemFactory
import app.util.addDisposable
import com.vanniktech.ui.view.ColorPickerView
import menus.tintIcons
import kotlin.math.floor

class ColorPreferencePickerActivity : BaseActivity() {
  lateinit var theming: ThemeManager

  /**
   * One delegate instance serves every grid adapter created in bind; each cell is cast to
   * ColorView, painted with its Color, and sends that color's argb to selectColor on click.
   */
  @JvmField val colorAdapter = adapterDelegate<Color, Any>(R.layout.adapter_item_color) {
    bind { (itemView as ColorView).setColor(item) }
    itemView.setOnClickListener { selectColor(item.argb) }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val view = ActivityColorPickerBinding.inflate(layoutInflater)

    // Must be assigned before the adapter's rows are created, since the custom delegate calls
    // theming.primary and passes theming to the picker; reading it earlier would throw on the
    // uninitialized lateinit.
    theming = FeedLogger.dependencies(this).getThemeStyle(this)
    view.root.setBackgroundColor(theming.background)
    setContentView(view.root)

    setSupportActionBar(view.toolbar)
    supportActionBar?.applyTitle(getString(R.string.color))
    supportActionBar?.setHomeAsUpIndicator(closeIcon)
    supportActionBar?.setHomeActionContentDescription(closeLabelRes)

    applySystemBarColors()

    val delegationAdapter = AsyncListDifferDelegationAdapter(
        ItemDiffCallback<AdapterItemColorPreference> { it },
        adapterDelegate<AdapterItemColorPreferenceColors, AdapterItemColorPreference>(R.layout.adapter_item_color_picker_colors) {
          // The grid row's layout root must be a RecyclerView, or this cast throws.
          val recyclerView = itemView as RecyclerView
          bind {
            // Layout manager and inner adapter are rebuilt on each bind, so the span count and
            // colors always match the bound item.
            recyclerView.layoutManager = GridLayoutManager(context, item.spanCount)
            recyclerView.adapter = ListDelegationAdapter(colorAdapter).apply { items = item.colors }
          }
        },
        adapterDelegate<AdapterItemColorPreferenceCustom, AdapterItemColorPreference>(R.layout.adapter_item_color_picker_custom) {
          // Starts from the current accent; save applies whatever the picker holds then.
          val colorPicker = findViewById<ColorPickerView>(R.id.colorPicker)
          // The picker starts at the theme's primary color.
          colorPicker.init(theming, UiConfig(), theming.primary)
          findViewById<View>(R.id.save).setOnClickListener { selectColor(colorPicker.color) }
        }
    )

    view.recyclerView.adapter = delegationAdapter

    // Number of color views that fit into one row.
    val margin = resources.getDimension(R.dimen.preferences_color_picker_margin)
    val viewSize = resources.getDimension(R.dimen.preferences_color_view_size)
    val viewMargin = resources.getDimension(R.dimen.preferences_color_view_margin)
    val width = screenWidth - margin * 2
    // Example: screenWidth 1080, margin 16 gives width 1048; cell 48 + 8 = 56; 1048 / 56 = 18.7,
    // floored to 18 columns.
    val count = floor(width / (viewSize + viewMargin))

    // A missing intent or missing extra yields an empty list, so the grid row shows no colors.
    val colors = intent?.getParcelableArrayListExtra<Color>("arg-colors").orEmpty()

    val items = listOf(
        AdapterItemColorPreferenceColors(spanCount = count.toInt(), colors = colors),
        AdapterItemColorPreferenceCustom
    )
    delegationAdapter.setItems(items)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_color_picker_activity, menu)
    menu.tintIcons(this)
    return super.onCreateOptionsMenu(menu)
  }

  /**
   * Reset sends DEFAULT_VALUE through selectColor like any picked color; the home button closes
   * without selecting anything.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    R.id.menuColorPickerActivityReset -> {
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
   * The application context must implement ColorItemFactory, otherwise this cast
   * throws. The result is added to disposables, so it is tied to this activity.
   */
  fun selectColor(color: Int) {
    (applicationContext as ColorItemFactory).createColorItem(this, color)
        .run(disposables::addDisposable)
  }

  companion object {
    const val DEFAULT_VALUE = 0
    /** Read as markers by the compiled lambdas of this screen; carry no value of their own. */
    const val INITIAL_INDEX = 0
    const val initMarker = 0
  }
}
