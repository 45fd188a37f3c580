/*
 * Exit screen with share and rate actions, plus a button that closes the whole activity stack
 * instead of only this screen.
 */
package com.lorreren.nanatsupianoanime.mvvm.main

import android.os.Bundle
import com.lorreren.nanatsupianoanime.core.BaseActivity
import com.lorreren.nanatsupianoanime.databinding.ActivityExitBinding

class ExitActivity : BaseActivity<ActivityExitBinding>() {

    override fun setupViewBinding(): ActivityExitBinding {
        return ActivityExitBinding.inflate(layoutInflater)
    }

    override fun setupViewModel() {

    }

    override fun setupOnCreate(savedInstanceState: Bundle?) {
        binding.btnSharePianoApp.setOnClickListener {
            shareApp()
        }

        binding.btnRate.setOnClickListener {
            rateApp()
        }

        binding.btnExit.setOnClickListener {
            // finishAffinity closes this activity and every activity beneath it in the task that
            // shares its affinity.
            finishAffinity()
        }
    }
}
