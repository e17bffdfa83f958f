package repository

typealias ChatViewModelFactory = au.com.obvavio.app.repository.SplashRepository
