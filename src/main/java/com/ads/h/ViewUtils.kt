/*
 * Shows a five-icon rating dialog, gated by a counter stored under the key "RATE", plus small view
 * helpers. showRateDialog reads the counter and either opens the dialog or reports true to the
 * callback. openRateDialog keeps the chosen icon id in one local variable that all its click
 * listeners share, and zomIcon with zom mark that choice by layout weight. Pressing rate with e3,
 * e4 or e5 chosen raises the counter and calls AppUtils.rateApp; with e1 or e2 chosen it only
 * closes the dialog.
 */
@file:JvmName("RateUtils")

package com.ads.h

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.ads.R
import com.ads.config.AdCallback

fun View.visible(isVisible: Boolean) {
    this.visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.enable(isEnabled: Boolean) {
    this.isEnabled = isEnabled
    // Disabled views are drawn at half opacity but stay visible.
    alpha = if (isEnabled) 1f else 0.5f
}

fun Context.showPermissionRequestDialog(title: String, body: String, callback: () -> Unit) {
    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)
    builder.setMessage(body)
    // The callback runs only from the positive button; closing the dialog any other way never
    // calls it.
    builder.setPositiveButton("Ok") { _, _ -> callback() }
    builder.create().show()
}

fun Context.showRateDialog(callback: AdCallback) {
    val rate = getData(this, "RATE")
    // An empty value counts as 1, and a non-numeric value makes toInt throw. For "3" the count is
    // 3 and the dialog opens; for "4" the callback gets true and no dialog appears.
    val count = if (rate != "") rate.toInt() else 1
    if (count < 4) {
        openRateDialog()
    }else{
        callback.onResult(true)
    }
}

fun Context.openRateDialog() {
    val dialog = Dialog(this)
    dialog.setContentView(R.layout.dialog_rate)
    // The icon listeners below write this value, and the rate button reads it when it is clicked,
    // not when it is set up.
    var clickedId = 0
    clickedId = dialog.findViewById<ImageView>(R.id.e3)!!.id
    // Back and outside touches do not close the dialog; only imgClose or the rate button does.
    dialog.setCancelable(false)
    dialog.findViewById<ImageView>(R.id.imgClose)!!.setOnClickListener { dialog.dismiss() }
    dialog.findViewById<View>(R.id.rate)!!.setOnClickListener {
        // Choosing e1 or e2 only closes the dialog. Any other choice, including the untouched
        // default e3, raises the counter and opens rateApp.
        if (clickedId == dialog.findViewById<ImageView>(R.id.e1)!!.id || clickedId == dialog.findViewById<ImageView>(
                R.id.e2
            )!!.id
        ) {
            dialog.dismiss()
        } else {
            dialog.dismiss()
            var c: String? = getData(this, "RATE")
            // The first rating stores "1", the same value an empty "RATE" counts as in showRateDialog.
            if (c != "") {
                // For example, a stored "2" becomes "3"; once the value reaches "4",
                // showRateDialog no longer opens the dialog.
                c = (c!!.toInt() + 1).toString()
                setData(this, "RATE", c)
            } else {
                c = "1"
                setData(this, "RATE", c)
            }
            AppUtils.rateApp(this)
        }
    }
    // Preselects e3 and draws it as selected, so pressing rate without tapping an icon counts as
    // choosing e3.
    clickedId = dialog.findViewById<ImageView>(R.id.e3)!!.id
    zomIcon(
        clickedId,
        dialog.findViewById<ImageView>(R.id.e1)!!,
        dialog.findViewById<ImageView>(R.id.e2)!!,
        dialog.findViewById<ImageView>(R.id.e3)!!,
        dialog.findViewById<ImageView>(R.id.e4)!!,
        dialog.findViewById<ImageView>(R.id.e5)!!
    )
    dialog.findViewById<ImageView>(R.id.e1)!!.setOnClickListener { view ->
        clickedId = view.id
        zomIcon(
            clickedId,
            dialog.findViewById<ImageView>(R.id.e1)!!,
            dialog.findViewById<ImageView>(R.id.e2)!!,
            dialog.findViewById<ImageView>(R.id.e3)!!,
            dialog.findViewById<ImageView>(R.id.e4)!!,
            dialog.findViewById<ImageView>(R.id.e5)!!
        )
    }
    dialog.findViewById<ImageView>(R.id.e2)!!.setOnClickListener { view ->
        clickedId = view.id
        zomIcon(
            clickedId,
            dialog.findViewById<ImageView>(R.id.e1)!!,
            dialog.findViewById<ImageView>(R.id.e2)!!,
            dialog.findViewById<ImageView>(R.id.e3)!!,
            dialog.findViewById<ImageView>(R.id.e4)!!,
            dialog.findViewById<ImageView>(R.id.e5)!!
        )
    }
    dialog.findViewById<ImageView>(R.id.e3)!!.setOnClickListener { view ->
        clickedId = view.id
        zomIcon(
            clickedId,
            dialog.findViewById<ImageView>(R.id.e1)!!,
            dialog.findViewById<ImageView>(R.id.e2)!!,
            dialog.findViewById<ImageView>(R.id.e3)!!,
            dialog.findViewById<ImageView>(R.id.e4)!!,
            dialog.findViewById<ImageView>(R.id.e5)!!
        )
    }
    dialog.findViewById<ImageView>(R.id.e4)!!.setOnClickListener { view ->
        clickedId = view.id
        zomIcon(
            clickedId,
            dialog.findViewById<ImageView>(R.id.e1)!!,
            dialog.findViewById<ImageView>(R.id.e2)!!,
            dialog.findViewById<ImageView>(R.id.e3)!!,
            dialog.findViewById<ImageView>(R.id.e4)!!,
            dialog.findViewById<ImageView>(R.id.e5)!!
        )
    }
    dialog.findViewById<ImageView>(R.id.e5)!!.setOnClickListener { view ->
        clickedId = view.id
        zomIcon(
            clickedId,
            dialog.findViewById<ImageView>(R.id.e1)!!,
            dialog.findViewById<ImageView>(R.id.e2)!!,
            dialog.findViewById<ImageView>(R.id.e3)!!,
            dialog.findViewById<ImageView>(R.id.e4)!!,
            dialog.findViewById<ImageView>(R.id.e5)!!
        )
    }
    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    dialog.show()
}

/**
 * Gives the icon whose id equals idClick weight 0.9 and the other four weight 1, so exactly one
 * icon differs; an id that matches none leaves all weights unchanged.
 */
fun zomIcon(
    idClick: Int,
    e1: ImageView,
    e2: ImageView,
    e3: ImageView,
    e4: ImageView,
    e5: ImageView
) {
    if (idClick == e1.id) {
        zom(e1, 0.9f)
        zom(e2, 1f)
        zom(e3, 1f)
        zom(e4, 1f)
        zom(e5, 1f)
    } else if (idClick == e2.id) {
        zom(e2, 0.9f)
        zom(e1, 1f)
        zom(e3, 1f)
        zom(e4, 1f)
        zom(e5, 1f)
    } else if (idClick == e3.id) {
        zom(e3, 0.9f)
        zom(e2, 1f)
        zom(e1, 1f)
        zom(e4, 1f)
        zom(e5, 1f)
    } else if (idClick == e4.id) {
        zom(e4, 0.9f)
        zom(e2, 1f)
        zom(e1, 1f)
        zom(e3, 1f)
        zom(e5, 1f)
    } else if (idClick == e5.id) {
        zom(e5, 0.9f)
        zom(e2, 1f)
        zom(e1, 1f)
        zom(e3, 1f)
        zom(e4, 1f)
    }
}

fun zom(view: View, weight: Float) {
    // The cast needs LinearLayout.LayoutParams, which the view has only inside a LinearLayout; any
    // other params type throws ClassCastException.
    val layoutParams = view.layoutParams as LinearLayout.LayoutParams
    layoutParams.weight = weight
    // Assigning the params back makes the view request a new layout, so the changed weight takes
    // effect.
    view.layoutParams = layoutParams
}

fun toast(context: Context, text: String) {
    // Does nothing.
}
