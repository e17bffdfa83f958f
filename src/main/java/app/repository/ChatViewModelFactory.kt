package app.repository

typealias ChatViewModelFactory = au.com.obvavio.app.repository.SplashRepository
