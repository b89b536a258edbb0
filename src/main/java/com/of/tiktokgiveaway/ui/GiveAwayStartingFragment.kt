/*
 * Shows a countdown before the giveaway screen. The number starts at the activity's countDown
 * value. While an animation view plays, the number text pulses, and each repeat of that animation
 * lowers the number by one. Once the number reaches 1, the fragment navigates to the giveaway
 * fragment. When the activity's record flag is set, screen recording is started first and the
 * countdown begins only from its callback. Either way, the start is posted 150 ms later on the
 * main looper.
 */
package com.of.tiktokgiveaway.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import com.of.tiktokgiveaway.R
import com.of.tiktokgiveaway.databinding.FragmentGiveAwayStartingBinding
import com.of.tiktokgiveaway.ui.base.BaseFragment
import com.of.tiktokgiveaway.utils.navigateFragment

class GiveAwayStartingFragment : BaseFragment<FragmentGiveAwayStartingBinding>() {

    var scaleUp: ObjectAnimator? = null


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentGiveAwayStartingBinding =
        FragmentGiveAwayStartingBinding.inflate(layoutInflater)

    override fun onFragmentCreate() {
        (requireActivity() as GiveAwayActivity).showBackPressMessage = true
        initViews()

    }

    private fun initViews() {
        val handler = Handler(Looper.getMainLooper())
        binding.textViewCount.text = (requireActivity() as GiveAwayActivity).countDown.toString()
        if ((requireActivity() as GiveAwayActivity).record) {
            (requireActivity() as GiveAwayActivity).startScreenRecord(object :
                GiveAwayActivity.RecorderEvent {
                override fun startRouletteAfterPermission() {
                    // Runs only when the activity calls back through RecorderEvent, so with
                    // recording on the countdown waits for that call.
                    handler.postDelayed({ startAnimation() }, 150)

                }
            })
        } else {
            handler.postDelayed({ startAnimation() }, 150)
        }

    }

    fun startAnimation() {
        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // The pulse is started from the animation's first frame so the two stay in step.
                counterAnimate()
            }

            override fun onAnimationEnd(animation: Animator) {
                // Navigates when the animation view finishes on its own.
                navigateFragment(action = R.id.action_giveAwayStartingFragment_to_giveAwayFragment)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {
                // The text is parsed as an Int, so it must hold only digits. Example: starting
                // from 3, the first repeat shows 2, the second shows 1, and the third cancels the
                // pulse and navigates.
                if (binding.textViewCount.text.toString().toInt() >= 2) binding.textViewCount.text =
                    (binding.textViewCount.text.toString().toInt() - 1).toString()
                else {
                    scaleUp?.cancel()
                    navigateFragment(action = R.id.action_giveAwayStartingFragment_to_giveAwayFragment)
                }

            }

        })
        binding.animationView.playAnimation()

    }

    private fun counterAnimate() {
        val pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.4f)
        val pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.4f)
        val animator =
            ObjectAnimator.ofPropertyValuesHolder(binding.textViewCount, pvhX, pvhY)
        animator.apply {
            duration = 500
            repeatMode = ValueAnimator.REVERSE
            // With REVERSE, each 500 ms run alternates between growing and shrinking. A countDown
            // of 3 gives 4 repeats, which is 5 runs, 2.5 s and three scale-ups, one per number
            // shown.
            repeatCount = ((requireActivity() as GiveAwayActivity).countDown - 1) * 2

        }
        animator.start()
        // Kept so onAnimationRepeat can cancel the pulse before leaving.
        scaleUp = animator
    }

}
