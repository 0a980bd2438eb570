// Stand-in for the remote settings listener (b = a value arrived for a key).
package com.alibaba.sdk.android.settingservice;

public interface c_2<T> {
    void a();

    void b(String key, T value);
}
