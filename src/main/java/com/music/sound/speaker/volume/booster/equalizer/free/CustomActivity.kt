/*
 * Animates two sound effect images by changing their drawable levels from a background Timer.
 * onCreate binds both views before scheduling the task, because the task reads them from its first
 * run at delay 0. onDestroy cancels the timer so no further level updates are posted.
 */
package com.music.sound.speaker.volume.booster.equalizer.free

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import java.util.Random
import java.util.Timer
import java.util.TimerTask

class CustomActivity : AppCompatActivity() {

    lateinit var imgSoundEffectMovingLeft: ImageView
    lateinit var imgSoundEffectMovingRight: ImageView
    /**
     * There is one Timer per activity instance, and once cancelled it cannot schedule again.
     */
    private val timer = Timer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom)

        imgSoundEffectMovingLeft = findViewById(R.id.imgSoundEffectMovingLeft)
        imgSoundEffectMovingRight = findViewById(R.id.imgSoundEffectMovingRight)

        // Every 150 ms set both sound effect drawables to a random level between 1000 and 9999
        timer.schedule(object : TimerTask() {
            override fun run() {
                val r = Random()
                // nextInt(9000) gives 0 to 8999, so a draw of 0 becomes 1000 and 8999 becomes
                // 9999.
                val number = r.nextInt(9000) + 1000
                // The Timer thread must not touch views, so the change is posted to the UI thread.
                runOnUiThread {
                    imgSoundEffectMovingLeft.drawable.level = number
                    imgSoundEffectMovingRight.drawable.level = number
                }
            }
        }, 0, 150)
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
    }
}
