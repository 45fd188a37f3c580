// Stand-ins for the maker's com.pellaria.coreapi models (not to be had): element types of the
// response classes, which nothing reads.
package com.pellaria.coreapi.movie.model

class PeopleTranslation

class PeopleMovieCreditCast

class PeopleMovieCreditCrew

class PeopleTaggedImageResult

class PeoplePopularResult

class PeopleTvCreditCast

class PeopleTvCreditCrew
