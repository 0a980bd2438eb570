/*
 * Serializable holder for four strings: scene, sessionid, token and sig.
 */
package com.branelor.bean;

import java.io.Serializable;

public class CapchaBean  implements Serializable {
   public String  scene,     sessionid,    token,sig;
}
