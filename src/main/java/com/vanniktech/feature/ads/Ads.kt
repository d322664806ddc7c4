package com.vanniktech.feature.ads

import app.actions.AdsDelegateProvider

/**
 * The feature's name for [AdsDelegateProvider].
 */
typealias AdsDelegateAble = AdsDelegateProvider
