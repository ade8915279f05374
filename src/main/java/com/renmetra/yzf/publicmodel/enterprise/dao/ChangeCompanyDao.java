/*
 * Declares an empty class with no fields or methods.
 */
package com.renmetra.yzf.publicmodel.enterprise.dao;

public class ChangeCompanyDao {
}
