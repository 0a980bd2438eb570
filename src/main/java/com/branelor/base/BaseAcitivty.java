/*
 * Empty AppCompatActivity subclass that BaseMVVMActivity builds on.
 */
package com.branelor.base;

import androidx.appcompat.app.AppCompatActivity;

public class BaseAcitivty extends AppCompatActivity {

}
