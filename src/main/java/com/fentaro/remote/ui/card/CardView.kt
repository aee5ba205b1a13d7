/*
 * A card view that starts one screen width to the right, slides in and out horizontally, and flips
 * between a back image and a CardFrontView. The sizes of both faces derive from the screen width.
 * setCard picks the back image and fills the front. closeCard and runFlipAnimation play paired
 * flip animators, and each flip switches touch handling to CardTouchListener until
 * setTouchEvents(true) installs CardViewTouchListener again. The opened flag links slideCard to
 * closeCard.
 */
package com.fentaro.remote.ui.card

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings

import cards.CardBack
import cards.CardFlipListener
import cards.CardTouchListener
import cards.CardViewTouchListener

import com.piatnik.ActivityOriginalRemote.R

import flip.FlipAnimatorListener
import flip.FlipAnimators

import model.Card

import views.CardBinding

class CardView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    @JvmField val binding: CardBinding
    var firstOpened = false
    /**
     * Read by slideCard to decide whether sliding out also flips the card closed; closeCard clears
     * it.
     */
    var opened = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_card, this)
        val cardBack = ViewBindings.findChildViewById<ImageView>(this, R.id.card_back)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.card_back))
        val cardFront = ViewBindings.findChildViewById<CardFrontView>(this, R.id.card_front)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.card_front))
        binding = CardBinding(this, cardBack, cardFront)
        // Starts just past the right screen edge; slideCard(true) moves it to 0.
        translationX = context.resources.displayMetrics.widthPixels.toFloat()
        // A view still in its constructor has normally not been laid out, so sizing usually waits
        // for the listener below; both branches apply the same sizes.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            val back = binding.cardBack
            // On a 1080 px wide screen the back is 540 x 739 and centered, and the front is 864 x
            // 1183 (864*1.37 = 1183.68, truncated); the front gets no gravity, so FrameLayout
            // places it at its default top-start.
            back.layoutParams = LayoutParams(
                (back.resources.displayMetrics.widthPixels * 0.5F).toInt(),
                (back.resources.displayMetrics.widthPixels * 0.5F * 1.37F).toInt()
            ).apply {
                gravity = Gravity.CENTER
            }
            val front = binding.cardFront
            front.layoutParams = LayoutParams(
                (front.resources.displayMetrics.widthPixels * 0.8F).toInt(),
                (front.resources.displayMetrics.widthPixels * 0.8F * 1.37F).toInt()
            )
            // Task rows are scaled from the front's new pixel size, not from the screen.
            front.resizeTaskViews(
                front.layoutParams.width,
                front.layoutParams.height
            )
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Only the first layout pass sizes the card
                    v.removeOnLayoutChangeListener(this)
                    // The listener is added only to this view, so v is this CardView.
                    val card = v as CardView
                    val back = card.binding.cardBack
                    back.layoutParams = LayoutParams(
                        (back.resources.displayMetrics.widthPixels * 0.5F).toInt(),
                        (back.resources.displayMetrics.widthPixels * 0.5F * 1.37F).toInt()
                    ).apply {
                        gravity = Gravity.CENTER
                    }
                    val front = card.binding.cardFront
                    front.layoutParams = LayoutParams(
                        (front.resources.displayMetrics.widthPixels * 0.8F).toInt(),
                        (front.resources.displayMetrics.widthPixels * 0.8F * 1.37F).toInt()
                    )
                    front.resizeTaskViews(
                        front.layoutParams.width,
                        front.layoutParams.height
                    )
                }
            })
        }
    }

    /**
     * The when is an expression over an enum, so a new CardBack value will not compile until it
     * gets an image here.
     */
    private fun setBackCardImage(back: CardBack) {
        binding.cardBack.setImageResource(
            when (back) {
                CardBack.Stopwatch -> R.drawable.card_back3
                CardBack.Firework -> R.drawable.card_back4
                CardBack.Explosion -> R.drawable.card_back5
            }
        )
    }

    /**
     * Clears opened before the flip starts; cardFront is passed as the outgoing side and cardBack
     * as the incoming one.
     */
    fun closeCard() {
        opened = false
        runFlipAnimation(
            binding.cardFront,
            binding.cardBack,
            closeAnimation,
            CardFlipListener(this, 1)
        )
    }

    /**
     * ViewPropertyAnimator starts on its own, so when an opened card slides out, the 400 ms slide
     * and the closing flip run at the same time.
     */
    fun slideCard(isDown: Boolean) {
        animate()
            .translationX(if (isDown) 0F else resources.displayMetrics.widthPixels.toFloat())
            .setDuration(400L)

        if (!isDown && opened) {
            closeCard()
        }
    }

    fun setCard(card: Card) {
        // first throws NoSuchElementException when no CardBack has card.backId as its id.
        val back = CardBack.values().first { it.id == card.backId }
        setBackCardImage(back)
        binding.cardFront.setCardValues(card)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setTouchEvents(allow: Boolean) {
        if (!allow) {
            setOnTouchListener(CardTouchListener())
        } else {
            setOnTouchListener(
                CardViewTouchListener(
                    this
                )
            )
        }
    }

    /**
     * frontView is the side leaving (outAnimator) and backView the side entering (inAnimator),
     * whichever faces they are.
     */
    fun runFlipAnimation(
        frontView: View,
        backView: View,
        animationSet: FlipAnimators,
        listener: CardFlipListener
    ) {
        // The incoming side is made visible first so its in-animation can be seen.
        backView.visibility = VISIBLE
        val scale = context.resources.displayMetrics.density
        // Camera distance is scaled by density so the rotation's perspective looks alike across
        // screens; at density 3 it is 24000.
        backView.cameraDistance = 8000 * scale
        frontView.cameraDistance = 8000 * scale

        // Each call inflates new animator instances from the resource IDs in animationSet.
        val frontAnimSet = AnimatorInflater.loadAnimator(
            context,
            animationSet.outAnimator
        ) as AnimatorSet
        frontAnimSet.setTarget(frontView)
        val backAnimSet = AnimatorInflater.loadAnimator(
            context,
            animationSet.inAnimator
        ) as AnimatorSet
        backAnimSet.setTarget(backView)
        AnimatorSet().apply {
            playTogether(backAnimSet, frontAnimSet)
            // FlipAnimatorListener is given the outgoing view and the caller's CardFlipListener.
            addListener(FlipAnimatorListener(frontView, listener))
            start()
        }
        // Touch switches to CardTouchListener as the flip starts; this method never restores
        // CardViewTouchListener, and a later setTouchEvents(true) does.
        setTouchEvents(false)
    }

    companion object {
        /**
         * Public for outside callers; closeAnimation stays private and is used by closeCard.
         */
        @JvmField val openAnimation = FlipAnimators(1)
        private val closeAnimation = FlipAnimators(0)
    }
}
