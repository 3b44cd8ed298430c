package com.dev.android.nafilas.free.fragments.dialogs

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.dev.android.nafilas.free.main.R
import java.util.Calendar

class NafilaDatePickerDialog : DialogFragment() {

    private var mContext: Context? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        // A dialog needs the activity's window and theme: the application context has neither.
        this.mContext = activity!!
        val c = Calendar.getInstance()
        val title = activity.getString(requireArguments().getInt("title"))
        // mDate must be non-null here, so the dialog has to come from newInstance with a date; the
        // arguments keep it for a dialog that the system recreates.
        mDate = requireArguments().getSerializable("date") as Calendar?
        val datePickerDialog = DatePickerDialog(mContext!!, dateSetListener,
            mDate!!.get(Calendar.YEAR), mDate!!.get(Calendar.MONTH),
                         mDate!!.get(Calendar.DAY_OF_MONTH))
        datePickerDialog.setTitle(title)
        // Earliest selectable date
        c.set(2014, Calendar.FEBRUARY, 1)
        // The current time of day is kept.
        datePickerDialog.datePicker.minDate = c.timeInMillis

        return datePickerDialog
    }

    private val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
        val date = Calendar.getInstance()
        // Picker months are zero-based too and pass straight to Calendar.set.
        date[year, month] = day
        // The listener is lost when the system recreates the dialog in a new process.
        mListener?.dateDialogFragmentDateSet(date)
    }

    interface DateDialogFragmentListener {
        fun dateDialogFragmentDateSet(date: Calendar)
    }

    companion object {

        /**
         * Held in the companion, so every instance shares it and each newInstance call replaces
         * it; the arguments keep it too, for a dialog that the system recreates.
         */
        private var mDate: Calendar? = null

        private var mListener: DateDialogFragmentListener? = null

        @JvmStatic
        fun newInstance(date: Calendar?): NafilaDatePickerDialog {
            val dialogFragment = NafilaDatePickerDialog()
            mDate = Calendar.getInstance()
            mDate = date
            val args = Bundle()
            args.putInt("title", R.string.dialog_date_title)
            args.putSerializable("date", date)
            dialogFragment.arguments = args
            return dialogFragment
        }
    }

    fun setDateDialogFragmentListener(
        listener: DateDialogFragmentListener) {
        mListener = listener
    }

}
