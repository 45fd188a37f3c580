/*
 * CustomDialog calls these in order: first to inflate the binding, then to wire its views.
 */
package com.lorreren.nanatsupianoanime.widget

import android.content.DialogInterface
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

interface ICustomDialog<VB : ViewBinding> {
    fun setupViewBinding(layoutInflater: LayoutInflater): VB
    fun setupUI(dialog: DialogInterface, dialogBinding: VB)
}
