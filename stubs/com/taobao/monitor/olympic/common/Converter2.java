// Stand-in for the olympic SDK's converter interface.
package com.taobao.monitor.olympic.common;

public interface Converter2<I, O> {
    O convert(I input);
}
