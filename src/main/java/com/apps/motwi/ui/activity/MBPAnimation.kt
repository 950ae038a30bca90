/*
 * Plays a zoom animation from R.anim.aaa on the image and, when it ends, opens SplashActivity with
 * isFromLogin set to true and finishes itself. FLAG_LAYOUT_NO_LIMITS lets the window extend past
 * the screen bounds, so the image can draw under the system bars.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.apps.motwi.R
import com.apps.motwi.databinding.ActivityMbpanimationBinding

class MBPAnimation : BaseActivity() {


    lateinit var animZoomOut: Animation

    lateinit var binding: ActivityMbpanimationBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mbpanimation)

        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        animZoomOut = AnimationUtils.loadAnimation(applicationContext, R.anim.aaa)
        binding.imageView.startAnimation(animZoomOut)
        // Attaching the listener just after startAnimation still works, because the end callback
        // fires on a later frame.
        animZoomOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                val intent = Intent(this@MBPAnimation, SplashActivity::class.java)
                intent.putExtra("isFromLogin", true)
                startActivity(intent)
                finish()
            }
        })
    }

    /**
     * Stops the animation while the activity is being torn down.
     */
    override fun onDestroy() {
        animZoomOut.cancel()
        super.onDestroy()
    }
}
