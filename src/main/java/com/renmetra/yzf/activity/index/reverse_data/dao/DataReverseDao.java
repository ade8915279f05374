/*
 * Declares a class with no fields or methods.
 */
package com.renmetra.yzf.activity.index.reverse_data.dao;

public class DataReverseDao {
}
