package app.api

typealias ChatViewModelFactory = au.com.obvavio.app.repository.SplashRepository
