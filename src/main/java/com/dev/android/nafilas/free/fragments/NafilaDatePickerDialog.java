package com.dev.android.nafilas.free.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.dev.android.nafilas.free.main.R;

import java.util.Calendar;

/**
 * The NafilaDatePickerDialog 
 * This class let the user to choose the date of the current day.
 * Allows to pick the date.
 */
public class NafilaDatePickerDialog extends DialogFragment {
	   /**
     * Interface called when the date selected
     *
     */
    public interface DateDialogFragmentListener {
        void dateDialogFragmentDateSet( Calendar date  );
	}
    /**
     * These fields are static, so every instance shares them. newInstance must run before the
     * dialog is created, and a listener must be set before a date is picked.
     */
    private static Calendar  mDate;
    private static DateDialogFragmentListener     mListener;
    private static Context mContext;

    /*
     * Set the listener
     */
    void setDateDialogFragmentListener(DateDialogFragmentListener l) {
    	NafilaDatePickerDialog.mListener = l;
    }
    
	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
	@Override
	 public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		Calendar selected = Calendar.getInstance();
		// monthOfYear is zero-based like Calendar.MONTH and is passed through unchanged. Hour and
		// minute keep the current time.
		selected.set(year, monthOfYear, dayOfMonth);
		// The listener is lost when the system recreates the dialog in a new process.
		if (mListener != null) {
			mListener.dateDialogFragmentDateSet(selected);
		}
	}};
	
    /**
     * Creates the dialog
     * @param context is the context used by the dialog.
     * @param theDate is the date to set.
     * @return an instance of NafilaDatePickerDialog
     */
    static NafilaDatePickerDialog newInstance( Context context, Calendar theDate) {
        NafilaDatePickerDialog frag     = new NafilaDatePickerDialog();
        NafilaDatePickerDialog.mContext = context;
        NafilaDatePickerDialog.mDate = Calendar.getInstance();
        NafilaDatePickerDialog.mDate = theDate;
        Bundle                   args   = new Bundle();
        args.putInt( "title", R.string.dialog_date_title );
        // Kept in the arguments too, so a dialog that the system recreates still has its date.
        args.putSerializable( "date", theDate );
        frag.setArguments( args );
        return( frag );
    }

    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState ) 
    {
        Activity activity    = getActivity();
        Calendar c = Calendar.getInstance();
        // The title is stored as a string resource id in the arguments and is resolved here.
        String     title     = activity.getString( getArguments().getInt( "title" ) );
        // The picker opens on the year, month and day of the date given to newInstance.
        mDate = (Calendar) getArguments().getSerializable( "date" );
        // Built on the current activity: the one given to newInstance may have been destroyed.
        mContext = activity;
        DatePickerDialog d = new DatePickerDialog(mContext, dateSetListener,  mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH));
        d.setTitle(title);
        final DatePicker dp = d.getDatePicker();
        // 1 February 2014 is the earliest selectable date.
        c.set(2014, Calendar.FEBRUARY, 1);
        dp.setMinDate(c.getTimeInMillis());
        return d;
    }
}
