package app.di5

class ScopeRegistry(private val _koin: Ad.a_2) {

    companion object {
        @JvmStatic
        val rootQualifier: Ld.c_2 = Ld.b_2.a("_root_")
    }

    /**
     * Known scope qualifiers
     */
    private val knownQualifiers = HashSet<Ld.a_2>()

    /**
     * Created scopes by id
     */
    private val scopes: MutableMap<String, Nd.a_2> = Qd.b_2.a.f()

    /**
     * Root scope instance
     */
    val rootScope = Nd.a_2(rootQualifier, "_root_", true, _koin)

    /**
     * The root scope is stored under its own id, so createScope rejects that id and getScopeById
     * returns the root.
     */
    init {
        knownQualifiers.add(rootScope.i())
        scopes[rootScope.f()] = rootScope
    }

    /**
     * Register the scope qualifiers of given modules
     * @param modules
     */
    fun loadModules(modules: Set<Id.a_2>) {
        for (module in modules) {
            addDefinitions(module)
        }
    }

    /**
     * Add the scope qualifiers of given module
     * @param module
     */
    private fun addDefinitions(module: Id.a_2) {
        // Qualifiers already known are ignored, since the set keeps no duplicates.
        knownQualifiers.addAll(module.d())
    }

    /**
     * Create a new scope for given scope qualifier
     *
     * @param scopeId
     * @param qualifier
     */
    fun createScope(scopeId: String, qualifier: Ld.a_2, source: Any?): Nd.a_2 {
        _koin.d().a("| (+) Scope - id:'$scopeId' q:'$qualifier'")

        // Register the qualifier if it is not known yet
        if (!knownQualifiers.contains(qualifier)) {
            _koin.d().a("| Scope '$qualifier' not defined. Creating it ...")

            knownQualifiers.add(qualifier)
        }
        // The qualifier is registered before this check, so it stays known even when a duplicate
        // id makes the call throw.
        if(scopes.containsKey(scopeId)) throw Ed.g_2("Scope with id '$scopeId' is already created")

        // create scope
        val scope = Nd.a_2(qualifier, scopeId, _koin = _koin)
        if (source != null) {
            _koin.d().a("|- Scope source set id:'$scopeId' -> $source")

            scope.o(source)
        }

        // Every new scope gets rootScope passed to k before it is saved.
        scope.k(rootScope)

        // save scope instance in registry
        scopes[scopeId] = scope

        return scope
    }

    /**
     * Delete given registered scope
     * @param scope
     */
    fun deleteScope(scope: Nd.a_2) {
        // The scope is passed to _koin.c().d before it leaves the map.
        _koin.c().d(scope)
        scopes.remove(scope.f())
    }

    /**
     * Retrieve a scope by its id - scope id being unique
     * @param scopeId
     */
    fun getScopeById(scopeId: String): Nd.a_2? {
        return scopes[scopeId]
    }
}
