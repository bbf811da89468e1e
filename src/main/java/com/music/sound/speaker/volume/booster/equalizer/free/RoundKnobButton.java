/*
 * Builds a rotary knob from two stacked, centred images and turns touch input into either a
 * percent or an on/off toggle. The constructor scales both rotor images to the given size once, so
 * SetState only swaps bitmaps. onTouchEvent follows each gesture from down to up. Any move marks
 * it as a drag, converts the touch point to an angle, clamps it through percentForAngle, rotates
 * the rotor with setRotorPercentage and tells the listener. An up with no move flips the state and
 * reports it.
 */
package com.music.sound.speaker.volume.booster.equalizer.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.music.sound.speaker.volume.booster.equalizer.free.Interface.RoundKnobButtonListener;

/**
 * A knob: a fixed back image with a rotor on top. Dragging turns the rotor and reports its
 * position as a percent; a tap switches the rotor between its on and off images.
 */
public class RoundKnobButton extends RelativeLayout {
    /**
     * The rotor sweeps 300 degrees through the top: -150 (0%) to 150 (100%) from twelve o'clock.
     */
    static final float SWEEP = 300f;

    private final ImageView ivRotor;
    private final Bitmap bmpRotorOn;
    private final Bitmap bmpRotorOff;
    private boolean state = false;
    private boolean dragged;
    private RoundKnobButtonListener listener;

    public RoundKnobButton(Context context, int back, int rotorOn, int rotorOff, int width, int height) {
        super(context);
        ImageView ivBack = new ImageView(context);
        ivBack.setImageResource(back);
        LayoutParams backParams = new LayoutParams(width, height);
        backParams.addRule(CENTER_IN_PARENT);
        addView(ivBack, backParams);

        // Both rotor bitmaps are decoded and scaled to width x height once here, so each later
        // toggle only swaps an image.
        bmpRotorOn = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), rotorOn), width, height, true);
        bmpRotorOff = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), rotorOff), width, height, true);
        ivRotor = new ImageView(context);
        // The rotor starts with the off image, matching state = false.
        ivRotor.setImageBitmap(bmpRotorOff);
        LayoutParams rotorParams = new LayoutParams(width, height);
        rotorParams.addRule(CENTER_IN_PARENT);
        addView(ivRotor, rotorParams);
    }

    public void SetListener(RoundKnobButtonListener listener) {
        this.listener = listener;
    }

    public void SetState(boolean state) {
        this.state = state;
        ivRotor.setImageBitmap(state ? bmpRotorOn : bmpRotorOff);
    }

    public void setRotorPercentage(int percentage) {
        // Maps 0..100 onto -150..150 degrees: 0 gives -150, 50 gives 0 and 100 gives 150. Values
        // outside 0..100 are not clamped here.
        ivRotor.setRotation(percentage * SWEEP / 100 - SWEEP / 2);
    }

    /**
     * Degrees clockwise from twelve o'clock, -180 to 180, to a percent: angles past either end of
     * the sweep stay at that end.
     */
    static int percentForAngle(double degrees) {
        // For 170 degrees the value clamps to 150 and gives 100, and -170 clamps to -150 and gives
        // 0. For 45 degrees, (45 + 150) * 100 / 300 = 65.
        double clamped = Math.max(-SWEEP / 2, Math.min(SWEEP / 2, degrees));
        return (int) Math.round((clamped + SWEEP / 2) * 100 / SWEEP);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true claims the gesture so the later MOVE and UP events arrive. Any
                // MOVE, even a tiny one, turns it into a drag and cancels the tap toggle.
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged = true;
                // atan2(dx, -dy) measures clockwise from twelve o'clock because screen y grows
                // downward. A touch straight right of centre gives 90, and one straight below
                // gives 180 or -180.
                double degrees = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
                int percentage = percentForAngle(degrees);
                setRotorPercentage(percentage);
                if (listener != null) {
                    listener.onRotate(percentage);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // The state is flipped before the listener hears it, so onStateChange receives the
                // new value.
                if (!dragged) {
                    SetState(!state);
                    if (listener != null) {
                        listener.onStateChange(state);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
