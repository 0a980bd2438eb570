/*
 * Empty AppCompatActivity subclass that BaseDesignActivity builds on; it adds no behavior.
 */
package quaralix.esaisj.basic_core.base

import androidx.appcompat.app.AppCompatActivity

abstract class BaseRobotVerifyActivity : AppCompatActivity()
