/*
 * Shows the six task rows of a card's front face and keeps them in one fixed order, taskTextViews,
 * whose index ties each row to a card task field and to a CardType ordinal. setCardValues writes
 * the texts, resets every row to black and colors the row for the card's type. resizeTaskViews
 * scales each row's size, margins and autosized text to a given card pixel size, and expects each
 * row's layout params to be RelativeLayout.LayoutParams.
 */
package com.fentaro.remote.ui.card

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.AutoSizeableTextView
import androidx.core.widget.TextViewCompat
import androidx.viewbinding.ViewBindings

import com.piatnik.ActivityOriginalRemote.R

import databinding.ViewCardFrontBinding

import model.Card
import model.CardType
import model.CardTypeLookup

class CardFrontView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding: ViewCardFrontBinding

    /**
     * Inflates the layout into this view, then looks up each row by ID; any missing row fails
     * construction with a NullPointerException naming the resource.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_card_front, this)
        val drawGreen = ViewBindings.findChildViewById<TextView>(this, R.id.draw_green)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.draw_green))
        val drawYellow = ViewBindings.findChildViewById<TextView>(this, R.id.draw_yellow)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.draw_yellow))
        val showOrange = ViewBindings.findChildViewById<TextView>(this, R.id.show_orange)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.show_orange))
        val showPink = ViewBindings.findChildViewById<TextView>(this, R.id.show_pink)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.show_pink))
        val talkDarkBlue = ViewBindings.findChildViewById<TextView>(this, R.id.talk_dark_blue)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.talk_dark_blue))
        val talkLightBlue = ViewBindings.findChildViewById<TextView>(this, R.id.talk_light_blue)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.talk_light_blue))
        binding = ViewCardFrontBinding(this, drawGreen, drawYellow, showOrange, showPink, talkDarkBlue, talkLightBlue)
    }

    /**
     * Declared after the init block because Kotlin runs initializers in declaration order; moved
     * above it, binding would not be assigned yet. Index i holds the i-th task in setCardValues
     * and is the row for CardType ordinal i.
     */
    val taskTextViews = listOf(
        binding.drawGreen,
        binding.talkLightBlue,
        binding.showPink,
        binding.drawYellow,
        binding.talkDarkBlue,
        binding.showOrange
    )

    companion object {
        // Top margins of the task rows, relative to a card height of 1452
        private val topMargins = listOf(
            182F,
            89.5F,
            89.5F,
            89.5F,
            89.5F,
            89.5F
        )
    }

    /**
     * Ordinals past the last row fall back to drawGreen instead of throwing.
     */
    fun getTaskTextView(cardType: CardType) =
        taskTextViews.getOrElse(cardType.ordinal) { binding.drawGreen }

    /**
     * Mutates each row's existing layout params in place, and the casts throw ClassCastException
     * unless the rows sit in a RelativeLayout. With width 410 and height 726 a row gets height 54,
     * width 178 and left margin 146; the first row's top margin is 182/1452*726 = 91, the others'
     * 89.5/1452*726 = 44.75, truncated to 44.
     */
    fun resizeTaskViews(width: Int, height: Int) {
        taskTextViews.forEachIndexed { index, view ->
            view.layoutParams.height = (height * (54F / 726F)).toInt()
            view.layoutParams.width = (width * (178F / 410F)).toInt()
            (view.layoutParams as RelativeLayout.LayoutParams).topMargin =
                (topMargins[index] / 1452 * height).toInt()
            (view.layoutParams as RelativeLayout.LayoutParams).leftMargin =
                (width * (146 / 410F)).toInt()
            // Text autosizes between 10 and 15 sp in 1 sp steps; below API 27 this happens only on
            // rows that implement AutoSizeableTextView, and the rest keep a fixed size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    view,
                    10,
                    15,
                    1,
                    TypedValue.COMPLEX_UNIT_SP
                )
            } else {
                if (view is AutoSizeableTextView) {
                    (view as AutoSizeableTextView).setAutoSizeTextTypeUniformWithConfiguration(
                        10,
                        15,
                        1,
                        TypedValue.COMPLEX_UNIT_SP
                    )
                }
            }
            // Letter spacing is in ems, so -0.05 tightens each row by the same share at any text
            // size.
            view.letterSpacing = -0.05F
        }
    }

    /**
     * Sets every row back to black, clearing any earlier highlight.
     */
    fun resetTextColors() {
        taskTextViews.forEach {
            it.setTextColor(ContextCompat.getColor(context, R.color.black))
        }
    }

    fun setCardValues(card: Card) {
        taskTextViews[0].text = card.firstTask
        taskTextViews[1].text = card.secondTask
        taskTextViews[2].text = card.thirdTask
        taskTextViews[3].text = card.fourthTask
        taskTextViews[4].text = card.fifthTask
        taskTextViews[5].text = card.sixthTask
        // Resetting before highlighting keeps the previous card's row from staying colored; a type
        // with ordinal 2, for example, colors taskTextViews[2], the row holding thirdTask.
        resetTextColors()
        getTaskTextView(CardTypeLookup.getCardTypeFor(card.typeId)).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.text_open_round_task
            )
        )
    }
}
