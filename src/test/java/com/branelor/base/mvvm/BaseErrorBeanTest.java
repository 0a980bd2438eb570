/*
 * Parses two error replies with Gson and checks getErrorMessage: a normal code gives its msg,
 * while code 1200 gives an empty message.
 */
package com.branelor.base.mvvm;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An error reply's code and msg reach the message the user is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseErrorBeanTest {

    @Test
    public void errorReplyGivesItsMessageExceptForTheRobotCheck() {
        Gson gson = new Gson();
        assertEquals("手机号格式不正确",
                gson.fromJson("{\"code\":\"4001\",\"msg\":\"手机号格式不正确\"}", BaseErrorBean.class).getErrorMessage());
        // 1200 is the code the login tests pair with the robot check, and its msg must not reach
        // the user as an error message.
        assertEquals("", gson.fromJson("{\"code\":\"1200\",\"msg\":\"请完成验证\"}", BaseErrorBean.class).getErrorMessage());
    }
}
