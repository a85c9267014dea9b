/*
 * Implements the memberless local contract, keeping the given AppDB in a public read-only
 * property.
 */
package ru.jaltatec.tracker.main.welcome.repository

import ru.jaltatec.tracker.core.db.AppDB

class WelcomeLocalRepositoryImpl(val db: AppDB) : WelcomeLocalRepository {

}
