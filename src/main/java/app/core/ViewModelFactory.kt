package app.core

typealias ViewModelFactory = au.com.obvavio.app.repository.SplashRepository
