/*
 * Holds one point in time both as epoch milliseconds and as a Date, taken from DateUtil with the
 * pattern yyyy-MM-dd. A parse failure is only printed, which leaves date null.
 */
package com.renmetra.yzf.financial.model;

import com.renmetra.yzf.util.DateUtil;

import java.text.ParseException;
import java.util.Date;

public class DateInfo
{
    public Date date;
    public long timeMillis;
    
    public DateInfo(final long n) {
        this.timeMillis = n;
        try {
            this.date = DateUtil.normalizeMillis(n, "yyyy-MM-dd");
        }
        catch (ParseException ex) {
            ex.printStackTrace();
        }
    }
    
    public DateInfo(final String s) {
        try {
            // Leaves timeMillis at 0, so getTime answers from the parsed date.
            this.date = DateUtil.parse2(s, "yyyy-MM-dd");
        }
        catch (ParseException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Date.getDay is the day of the week, with 0 for Sunday. Date.getMonth starts at 0, and
     * Date.getYear counts years from 1900.
     */
    public int getDay() {
        return this.date.getDay();
    }
    
    public Date getDate() {
        return this.date;
    }
    
    public int getMonth() {
        return this.date.getMonth();
    }
    
    // Prefers the stored milliseconds, falls back to the parsed date
    public long getTime() {
        if (this.timeMillis != 0L) {
            return this.timeMillis;
        }
        if (this.date != null) {
            return this.date.getTime();
        }
        // Reached only when timeMillis is 0 and date is null, so the result is 0.
        return this.timeMillis;
    }
    
    public int getYear() {
        return this.date.getYear();
    }
    
    @Override
    public String toString() {
        return "DateInfo{date=" + this.date + ", mecd=" + this.timeMillis + '}';
    }
}
