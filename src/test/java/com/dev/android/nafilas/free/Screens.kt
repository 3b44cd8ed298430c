package com.dev.android.nafilas.free

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dev.android.nafilas.free.main.NafilasMainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/**
 * Opens the app's screens the way a user reaches them.
 */
object Screens {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The main screen, with the intent that NafilasAppStarter sends on a later launch of the day. */
    fun openMain(): ActivityController<NafilasMainActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), NafilasMainActivity::class.java)
            .putExtra("started", true)
        return Robolectric.buildActivity(NafilasMainActivity::class.java, intent).setup().also { idle() }
    }

    /** Picks a date in the date picker that the nafilas list shows. */
    fun pick(date: Calendar = Calendar.getInstance()) {
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(date[Calendar.YEAR], date[Calendar.MONTH], date[Calendar.DAY_OF_MONTH])
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    fun row(list: RecyclerView, position: Int): View =
        list.findViewHolderForAdapterPosition(position)!!.itemView

    /** Starts, as the system would, the activity that [from] asked for last. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): ActivityController<T> =
        Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity).setup().also { idle() }
}
