/*
 * Declares a repository contract with no members, so any class can implement it.
 */
package ru.jaltatec.tracker.main.welcome.repository

interface WelcomeLocalRepository {

}
