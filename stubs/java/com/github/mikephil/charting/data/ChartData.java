/*
 * Stand-in for ChartData of MPAndroidChart (v3.0.3 API), which no registry serves: the data sets
 * a chart shows, their common x and y range, and value text settings applied to every set.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
    protected final List<T> mDataSets = new ArrayList<>();
    protected float mXMin;
    protected float mXMax;
    protected float mYMin;
    protected float mYMax;

    @SafeVarargs
    protected ChartData(T... dataSets) {
        mDataSets.addAll(Arrays.asList(dataSets));
        notifyDataChanged();
    }

    public void addDataSet(T dataSet) {
        if (dataSet == null) {
            return;
        }
        mDataSets.add(dataSet);
        notifyDataChanged();
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    /** Recomputes the ranges after entries were added or changed. */
    public void notifyDataChanged() {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            set.calcMinMax();
            if (set.getEntryCount() == 0) {
                continue;
            }
            mXMin = Math.min(mXMin, set.getXMin());
            mXMax = Math.max(mXMax, set.getXMax());
            mYMin = Math.min(mYMin, set.getYMin());
            mYMax = Math.max(mYMax, set.getYMax());
        }
        if (getEntryCount() == 0) {
            mXMin = mXMax = mYMin = mYMax = 0f;
        }
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    /** Size in dp of the value texts of every data set. */
    public void setValueTextSize(float size) {
        for (T set : mDataSets) {
            set.setValueTextSize(size);
        }
    }

    public void setValueTextColor(int color) {
        for (T set : mDataSets) {
            set.setValueTextColor(color);
        }
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) {
            set.setDrawValues(enabled);
        }
    }

    /** The entry a highlight points at, or null. */
    public Entry getEntryForHighlight(com.github.mikephil.charting.highlight.Highlight highlight) {
        T set = getDataSetByIndex(highlight.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (Entry entry : set.getValues()) {
            if (entry.getX() == highlight.getX() && entry.getY() == highlight.getY()) {
                return entry;
            }
        }
        return set.getEntryForXValue(highlight.getX());
    }
}
