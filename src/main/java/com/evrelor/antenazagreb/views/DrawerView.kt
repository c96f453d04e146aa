/*
 * A top drawer panel with contact and social links and an autoplay switch. showView slides the
 * panel down from one full height above its resting place and reveals the cover view once the
 * slide ends. The back button, a tap on the cover, or hideView hide both at once. The cover
 * appears and works only after setCoverView has been given a view. Link taps fire ACTION_VIEW
 * intents, and the traffic entry fires ACTION_DIAL.
 */
package com.evrelor.antenazagreb.views

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import com.evrelor.antenazagreb.MyApplication
import com.evrelor.antenazagreb.databinding.TopLayoutExtendedBinding
import com.evrelor.antenazagreb.utils.SharedPrefs

class DrawerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    internal var binding: TopLayoutExtendedBinding
    /**
     * This is null until setCoverView runs, and every use goes through a safe call.
     */
    internal var coverView: View? = null

    init {
        // Passing true attaches the inflated layout as children of this drawer. setListeners then
        // depends on binding already being set.
        binding = TopLayoutExtendedBinding.inflate(LayoutInflater.from(context), this, true)
        setListeners()
    }

    private fun setListeners() {
        binding.imageButtonBack.setOnClickListener { hideView() }
        binding.textViewWhatsapp.setOnClickListener { openLink("https://api.whatsapp.com/send?phone=385000000000") }
        binding.textViewPromet.setOnClickListener { openDial() }
        binding.textViewEmail.setOnClickListener { openLink("mailto:program@radio-station.example") }
        binding.textViewWeb.setOnClickListener { openLink("https://www.radio-station.example") }
        binding.textViewInstagram.setOnClickListener { openLink(MyApplication.MENU_INSTAGRAM) }
        binding.textViewTiktok.setOnClickListener { openLink(MyApplication.MENU_TIKTOK) }
        binding.textViewYoutube.setOnClickListener { openLink("https://www.youtube.com/c/ExampleRadio") }
        binding.textViewFacebook.setOnClickListener { openLink("https://www.facebook.com/ExampleRadio/") }
        binding.textViewTwitter.setOnClickListener { openLink(MyApplication.MENU_TWITTER) }
        // The switch is set before its listener is attached, so loading the saved value does not
        // write it back.
        binding.switchAutoplay.isChecked = SharedPrefs.autoPlay
        binding.switchAutoplay.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPrefs.autoPlay = isChecked
        }
    }

    fun showView() {
        // The Y offset runs from minus the current height to zero. With a height of 600 px, the
        // panel starts at -600 and ends in place.
        val animation = TranslateAnimation(0f, 0f, (-height).toFloat(), 0f)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // The panel becomes visible only once the slide begins, so it is not seen in place
                // before it moves.
                this@DrawerView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                // The cover shows only after the 200 ms slide, so it cannot be tapped during the
                // animation.
                coverView?.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        animation.duration = 200
        this.startAnimation(animation)
    }

    fun hideView() {
        // Hiding is immediate, with no reverse animation.
        coverView?.visibility = View.GONE
        this.visibility = View.GONE
    }

    private fun openLink(linkUrl: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl))
        // With no app on the device for the link, the tap does nothing.
        try { context.startActivity(intent) } catch (e: ActivityNotFoundException) {}
    }

    private fun openDial() {
        val intent = Intent(Intent.ACTION_DIAL)
        // ACTION_DIAL opens the dialer with MENU_CALL filled in but does not place the call.
        intent.data = Uri.parse(MyApplication.MENU_CALL)
        try { context.startActivity(intent) } catch (e: ActivityNotFoundException) {}
    }

    fun setCoverView(coverView: View) {
        this.coverView = coverView
        // The cover is made clickable so it takes the taps aimed at views beneath it, and any tap
        // closes the drawer.
        coverView.isClickable = true
        coverView.setOnClickListener {
            hideView()
        }
    }
}
