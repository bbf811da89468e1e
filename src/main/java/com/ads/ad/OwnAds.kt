package com.ads.ad

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ads.R
import com.ads.h.AppUtils
import com.ads.h.toast
import com.ads.config.AdCallback
import com.ads.model.AppConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.util.Timer
import java.util.TimerTask

/**
 * Shows one full-screen, non-cancelable interstitial for a random listed app that has no launch
 * intent. Every exit path reports callback.onResult(true), including the case where no app
 * qualifies.
 */
fun AppConfig.showOwnInterstitial(context: Activity, callback: AdCallback) {
    var dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    // Only apps that are not installed on the device
    val filteredApps = apps?.filter {app ->
        context.getPackageManager().getLaunchIntentForPackage(app.id) == null
    }
    if (filteredApps?.size == 0) {
        callback.onResult(true)
        return
    }
    val app = filteredApps?.random()
    toast(context,"${filteredApps?.size}---${app?.id}")
    val id = app?.id
    dialog.setContentView(R.layout.ads_inter)
    dialog.setCancelable(false)
    dialog.show()
    // The timer fires first at 0 ms and then every 500 ms, so the value goes 9, 8, ..., 0. The
    // close button appears after about 4.5 s.
    var progress_to = 10
    var img_close = dialog.findViewById<ImageView>(R.id.imgClose)
    var bg = dialog.findViewById<ImageView>(R.id.bg)
    Glide.with(context).load(app?.inter).into(bg)
    bg.setOnClickListener {
        dialog.dismiss()
        AppUtils.moreApp(context,id)
        callback.onResult(true)
    }
    // Back cannot dismiss the dialog, so until the countdown ends the only way out is tapping the
    // ad.
    img_close.visibility = View.GONE
    img_close.setOnClickListener {
        dialog.dismiss()
        callback.onResult(true)
    }
    var tv_x = dialog.findViewById<TextView>(R.id.tv_x)
    var progressCountDown = dialog.findViewById<RelativeLayout>(R.id.l)
    progressCountDown.visibility = View.VISIBLE
    // Count down every 500 ms, then let the user close the dialog
    val timer = Timer()
    timer.schedule(object : TimerTask() {
        override fun run() {
            // Each update shows the value of its own tick, so a late one still sees its 0.
            val left = --progress_to
            context.runOnUiThread(Runnable {
                tv_x.text = left.toString()
                if (left==0){
                    img_close.visibility = View.VISIBLE
                    progressCountDown.visibility = View.GONE
                    // Cancelling the timer stops further ticks and ends its thread.
                    timer.cancel()
                }
            })
        }
    }, 0, 500)

}


/**
 * Loads a banner for a random app that has no launch intent. Nothing is reported back, and the
 * container is left untouched when no app qualifies.
 */
fun AppConfig.showOwnBanner(context: Context, rlAds: ViewGroup, size: String) {
    // Only apps that are not installed on the device
    val filteredApps = apps?.filter {app ->
        context.getPackageManager().getLaunchIntentForPackage(app.id) == null
    }
    if (filteredApps?.size == 0) {
        return
    }
    val app = filteredApps?.random()
    toast(context,"${filteredApps?.size}---${app?.id}")
    val id = app?.id
    // Only the exact string "BANNER" selects banner_50. Any other size gets banner_250.
    Glide.with(context).asBitmap().load(if(size=="BANNER") app?.banner_50 else app?.banner_250).into(object : CustomTarget<Bitmap>(){
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val drawable: Drawable = BitmapDrawable(context.resources, resource)
            rlAds.background = drawable
            rlAds.setOnClickListener{
                // Each click starts loading a fresh random banner into the same container. The id
                // captured for this banner is the one that gets opened.
                showOwnBanner(context, rlAds, size)
                AppUtils.moreApp(context,id)
            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {}

    })
}
