/*
 * Lets the user buy support products. Once attached, the preference creates its own RxBilling, and
 * on click it asks the activity to show the support actions. The chosen ActionSupportMe comes back
 * through onActionSelected and is bought by purchaseSupport, whose message appears as a snackbar.
 * ActionSupportMe is a parcelable pair of sku and label.
 */
package com.vanniktech.feature.billing

import android.app.Application
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import app.config
import app.rssreader.ui.ActionListener
import com.vanniktech.feature.preferences.VanniktechPreference
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Action
import com.vanniktech.ui.getActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.rxjava3.disposables.Disposable
import app.callbacks2.GooglePlayLogger
import rxbilling.RxBilling

class SupportMePreference @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : VanniktechPreference(context, attributeSet), ActionListener {
  /**
   * Assigned in onAttached, which must run before any action is selected.
   */
  lateinit var rxBilling: RxBilling

  init {
    key = "preferenceSupportMe"
    isPersistent = false
    summary = context.getString(R.string.support_me)
  }

  override fun onActionSelected(action: Action) {
    // Any other Action type fails this cast with a ClassCastException.
    action as ActionSupportMe
    val consumer = purchaseSupport(context, rxBilling, action.sku, action.getLabel(context)) { snackbar(view, it).show() }
    disposables.add(consumer)
  }

  override fun onAttached() {
    super.onAttached()
    val activity = context.getActivity()
    rxBilling = RxBilling(activity, GooglePlayLogger(activity.config.logger))
    setOnPreferenceClickListener {
      activity.showSupportMeActions(this)
      true
    }
  }

  data class ActionSupportMe(val sku: String, val description: String) : Action {
    override val iconRes: Int get() = 0

    override fun getLabel(context: Context) = description

    override fun describeContents() = 0

    /**
     * Writes sku and then description; createFromParcel must read them back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(sku)
      dest.writeString(description)
    }

    companion object {
      @Suppress("unused")
      @JvmField
      val CREATOR = object : Parcelable.Creator<ActionSupportMe> {
        override fun createFromParcel(parcel: Parcel) = ActionSupportMe(parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<ActionSupportMe>(size)
      }
    }
  }
}

/**
 * Buys the support product [sku] as a consumable and hands the message to [show]: only PURCHASED thanks the user,
 * and an error shows [label].
 */
fun purchaseSupport(context: Context, rxBilling: RxBilling, sku: String, label: String, show: (String) -> Unit): Disposable =
  SkuBilling(context.applicationContext as Application, rxBilling, sku, null).purchaseState(invalidate = true)
    .observeOn(mainThread())
    .subscribe({ purchaseState ->
      when (purchaseState) {
        // Because purchaseState ran with invalidate true, PURCHASED here comes from a new purchase
        // rather than an earlier one.
        Billing.PurchaseState.PURCHASED -> show(context.getString(R.string.thanks_for_support))
        // A purchase that did not complete shows no message.
        Billing.PurchaseState.NOT_PURCHASED -> Unit
        Billing.PurchaseState.BILLING_NOT_SUPPORTED -> show(context.getString(R.string.not_supported))
      }
    }, { show(label) })
