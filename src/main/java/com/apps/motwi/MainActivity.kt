/*
 * Shows the main layout and starts a frame animation that is set as the image view's background as
 * soon as the view exists.
 */
package com.apps.motwi

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {

    lateinit var wifiAnimation: AnimationDrawable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<ImageView>(R.id.imageViewAnim).setBackgroundResource(R.drawable.animation)
        // The cast holds only while R.drawable.animation is an animation-list; any other drawable
        // throws ClassCastException.
        wifiAnimation = findViewById<ImageView>(R.id.imageViewAnim).background as AnimationDrawable
        wifiAnimation.start()
    }
}
