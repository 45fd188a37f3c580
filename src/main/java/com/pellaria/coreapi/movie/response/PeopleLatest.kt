/*
 * Holds one person record in which every property may be null; many are typed Any?, so readers
 * must null-check and cast them before use.
 */
package com.pellaria.coreapi.movie.response

data class PeopleLatest(
    val adult: Boolean?,
    val also_known_as: List<Any?>?,
    val biography: Any?,
    val birthday: Any?,
    val deathday: Any?,
    val gender: Int?,
    val homepage: Any?,
    val id: Int?,
    val imdb_id: Any?,
    val name: String?,
    val place_of_birth: Any?,
    val popularity: Double?,
    val profile_path: Any?
)
