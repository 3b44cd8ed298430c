package com.dev.android.nafilas.free.models;

import java.util.List;

/**
 * One night of the 30: its formatted date, its detail ("label : rakats"), the rows recited and
 * three flags. Java code reads the flags as fields, Kotlin code through isX()/setX().
 */
public class Nafila {
    private String mDate;
    private String mDetail;
    private List<NafilaRow> listRows;
    public boolean isLaylatulQadr;
    public boolean isNafilaDone;
    public boolean isCurrentNafila;

    public String getmDate() {
        return mDate;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    public String getmDetail() {
        return mDetail;
    }

    public void setmDetail(String mDetail) {
        this.mDetail = mDetail;
    }

    /**
     * The description is the detail under the name NafilasFragmentList uses.
     */
    public String getmDescription() {
        return mDetail;
    }

    public void setmDescription(String mDescription) {
        this.mDetail = mDescription;
    }

    public List<NafilaRow> getListRows() {
        return listRows;
    }

    public void setListRows(List<NafilaRow> listRows) {
        this.listRows = listRows;
    }

    public boolean isLaylatulQadr() {
        return isLaylatulQadr;
    }

    public void setLaylatulQadr(boolean laylatulQadr) {
        isLaylatulQadr = laylatulQadr;
    }

    public boolean isNafilaDone() {
        return isNafilaDone;
    }

    public void setNafilaDone(boolean nafilaDone) {
        isNafilaDone = nafilaDone;
    }

    public boolean isCurrentNafila() {
        return isCurrentNafila;
    }

    public void setCurrentNafila(boolean currentNafila) {
        isCurrentNafila = currentNafila;
    }
}
