package app.viewmodel

typealias ChatViewModelFactory = au.com.obvavio.app.repository.SplashRepository
