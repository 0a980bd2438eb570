/*
 * Empty BaseObservable subclass that BaseVO extends, letting value objects notify bound views.
 */
package com.branelor.base.mvvm;

import androidx.databinding.BaseObservable;

@SuppressWarnings(value = {"AlibabaClassNamingShouldBeCamel", "AlibabaPojoMustRequireNewMessage", "unchecked"})
public class BaseDataBindingVO extends BaseObservable {

}
