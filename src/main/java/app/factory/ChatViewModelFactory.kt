package app.factory

typealias ChatViewModelFactory = au.com.obvavio.app.repository.SplashRepository
