/*
 * BaseDataBindingVO that is also Serializable, so observable value objects can go into intents and
 * bundles.
 */
package com.branelor.base.mvvm;

import java.io.Serializable;

@SuppressWarnings(value = {"AlibabaClassNamingShouldBeCamel", "AlibabaPojoMustRequireNewMessage", "unchecked"})
public class BaseVO extends BaseDataBindingVO implements Serializable {

}
