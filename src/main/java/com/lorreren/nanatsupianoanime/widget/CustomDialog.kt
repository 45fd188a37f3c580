/*
 * Builds a cancelable dialog from a binding the listener inflates, then hands the dialog and
 * binding back for view setup.
 */
package com.lorreren.nanatsupianoanime.widget

import android.content.Context
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatDialog
import androidx.viewbinding.ViewBinding

class CustomDialog<VB : ViewBinding>(
    context: Context,
    theme: Int,
    listener: ICustomDialog<VB>
) :
    AppCompatDialog(context, theme) {

    init {
        val dialogBinding =
            listener.setupViewBinding(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        // The root is attached before setupUI runs.
        setContentView(dialogBinding.root)
        listener.setupUI(this, dialogBinding)
        setCancelable(true)
    }
}
