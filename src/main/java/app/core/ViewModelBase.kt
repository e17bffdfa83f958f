package app.core

typealias ViewModelBase = au.com.obvavio.app.repository.SplashRepository
