package com.bramenix.core

// Not instantiable
abstract class SingletonScope private constructor()
