/*
 * Binds the consent dialog's accept and decline buttons, found once at construction; whoever shows
 * the dialog inflates it and attaches its root.
 */
package com.lorreren.nanatsupianoanime.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.viewbinding.ViewBinding
import com.lorreren.nanatsupianoanime.R

/**
 * View binding of layout/dialog_consent.xml, as Android's build generates it.
 */
class DialogConsentBinding private constructor(private val rootView: View) : ViewBinding {

    val accept: Button = rootView.findViewById<Button>(R.id.accept)!!
    val decline: Button = rootView.findViewById<Button>(R.id.decline)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Without a parent, the root comes back unattached.
         */
        fun inflate(inflater: LayoutInflater): DialogConsentBinding =
            DialogConsentBinding(inflater.inflate(R.layout.dialog_consent, null, false))
    }
}
