package com.lorreren.nanatsupianoanime.source.dao

/**
 * Access to the saved favourites; no screen reads or writes them yet.
 */
interface FavoriteDao
