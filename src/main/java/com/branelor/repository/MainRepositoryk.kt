/*
 * Ties a repository with no members of its own to IAccountApiService through BaseRepositoryk.
 */
package com.branelor.repository

import com.branelor.base.mvvm.BaseRepositoryk
import com.branelor.service.IAccountApiService

class MainRepositoryk : BaseRepositoryk<IAccountApiService>() {
}
