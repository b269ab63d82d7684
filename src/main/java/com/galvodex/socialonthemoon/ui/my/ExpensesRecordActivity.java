/*
 * Declares a class with no fields, methods or base class.
 */
package com.galvodex.socialonthemoon.ui.my;

public class ExpensesRecordActivity {
}
