/*
 * android-deps.groovy: run by gmavenplus-plugin in the `initialize` phase (see pom.xml).
 *
 * Maven by itself can't put Android libraries on a class path. They are AARs (a zip with a
 * classes.jar inside), their POMs pin each other with exact ranges like [1.13.0], and some
 * POMs refer to AAR-only artifacts as type jar. This script does the Android part of the build:
 *   1. reads the dependencies declared in the pom's profile "android-deps" (never activate it:
 *      Maven can't resolve it; this script does),
 *   2. resolves their transitive graph Gradle-style: the highest version of each group:artifact
 *      wins. BOMs imported in that profile's dependencyManagement, and a POM's own
 *      dependencyManagement for its own groupId (androidx atomic groups), act as constraints.
 *      Plain (non-import) entries in the profile's dependencyManagement are forced pins,
 *   3. fetches each node as .aar or .jar (chosen by its POM's packaging) through Maven's own
 *      resolver, so ~/.m2 caching and `mvn -o` work,
 *   4. unpacks each AAR (classes.jar, libs/*.jar, res/, assets/, R.txt, manifest) under
 *      target/android/aar,
 *   5. adds those jars to the project's resolved artifacts (scope compile, or test when only
 *      test roots reach them). kotlin-maven-plugin, maven-compiler-plugin and surefire then see
 *      them like any other dependency,
 *   6. runs aapt on src/main/res plus every library's res/. This writes
 *      target/android/resources.ap_ and R.java for the app package, then one R.java per library
 *      package holding only the symbols of that library's R.txt with the final ids, all into
 *      target/generated-sources/aapt, which becomes a compile source root,
 *   7. writes com/android/tools/test_config.properties into target/test-classes so that
 *      Robolectric (binary resources, its default) finds the manifest and resources.ap_ (which
 *      also holds the assets).
 *
 * Knobs (pom <properties> or -D): android.aapt (default "aapt"), android.frameworkRes (a file,
 * or g:a:v of a jar holding a resources.arsc; default org.robolectric:android-all:14-robolectric-10818077),
 * android.allowMissing (default false: fail if an artifact can't be fetched), android.skipAapt
 * (default false).
 */
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.artifact.versioning.ComparableVersion
import org.eclipse.aether.artifact.DefaultArtifact as AetherArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.ArtifactResolutionException

import java.util.zip.ZipFile

def prop = { String name, String dflt ->
    String v = session.userProperties.getProperty(name) ?: session.systemProperties.getProperty(name) ?: project.properties.getProperty(name)
    v != null ? v : dflt
}
def repoSystem = session.container.lookup(org.eclipse.aether.RepositorySystem)
def repoSession = session.repositorySession
def repos = project.remoteProjectRepositories
File outDir = new File(project.build.directory, 'android')
outDir.mkdirs()

def profile = project.model.profiles.find { it.id == 'android-deps' }
if (profile == null) throw new IllegalStateException('pom.xml has no <profile> with id android-deps')

String ga(String g, String a) { g + ':' + a }
def vmax = { Collection<String> vs -> vs.max { new ComparableVersion(it) } }
// "[1.2.3]" -> "1.2.3"; "[1.0,2.0)" -> "1.0" (lower bound); plain versions unchanged
def clean = { String v ->
    if (v == null) return null
    def m = v =~ /^[\[(]\s*([^,\])]*)\s*(?:,\s*([^\])]*))?[\])]$/
    m.matches() ? (m.group(1) ?: m.group(2)) : v
}
Map<String, Object> descCache = [:]
def describe = { String g, String a, String v ->
    String key = g + ':' + a + ':' + v
    if (!descCache.containsKey(key)) {
        descCache[key] = repoSystem.readArtifactDescriptor(repoSession,
                new ArtifactDescriptorRequest(new AetherArtifact(g, a, 'pom', v), repos, null))
    }
    descCache[key]
}
def fetch = { String g, String a, String v, String ext ->
    try {
        repoSystem.resolveArtifact(repoSession, new ArtifactRequest(new AetherArtifact(g, a, ext, v), repos, null)).artifact.file
    } catch (ArtifactResolutionException ignored) {
        null
    }
}

// Kotlin Multiplatform roots (e.g. io.insert-koin:koin-core, org.jetbrains.compose.ui:ui) may
// describe their Android/JVM variant only in Gradle module metadata (.module), not in the POM.
// For such a root, take the androidJvm variant (release, runtime; else the jvm one) and follow
// its "available-at" module or its own dependency list instead of the root's POM, as Gradle does.
// Only roots that need it are asked: jar packaging, Gradle metadata published, and no
// <artifactId>-android / -jvm dependency in the POM (androidx and kotlinx roots have one).
// Returns null (use the POM) or a list of [group:artifact, version] edges.
Map<String, Object> variantCache = [:]
def platformVariant = { String g, String a, String v ->
    String key = g + ':' + a + ':' + v
    if (!variantCache.containsKey(key)) {
        def result = null
        File pom = fetch(g, a, v, 'pom')
        String text = pom?.getText('UTF-8') ?: ''
        def pk = text =~ /<packaging>\s*([^<\s]+)\s*<\/packaging>/
        String packaging = pk.find() ? pk.group(1) : 'jar'
        if (text.contains('published-with-gradle-metadata') && packaging == 'jar' && !(a ==~ /.*-(jvm|android|desktop)/)
                && !text.contains('<artifactId>' + a + '-android</artifactId>') && !text.contains('<artifactId>' + a + '-jvm</artifactId>')) {
            File mod = fetch(g, a, v, 'module')
            if (mod != null) {
                def json = new groovy.json.JsonSlurper().parse(mod)
                def va = null
                for (String platform : ['androidJvm', 'jvm']) {
                    def vs = json.variants?.findAll {
                        it.attributes?.get('org.jetbrains.kotlin.platform.type') == platform &&
                                it.attributes?.get('org.gradle.usage') in ['java-runtime', 'java-api'] &&
                                it.attributes?.get('org.gradle.category') != 'documentation'
                    } ?: []
                    vs = vs.sort { x -> [x.attributes.get('org.gradle.usage') == 'java-runtime' ? 0 : 1,
                                         x.attributes.get('com.android.build.api.attributes.BuildTypeAttr') in [null, 'release'] ? 0 : 1] }
                    if (vs) { va = vs[0]; break }
                }
                if (va != null) {
                    def at = va.get('available-at')
                    if (at != null) {
                        result = (at.group == g && at.module == a) ? null : [[ga(at.group, at.module), at.version]]
                    } else if (!va.files) {
                        result = (va.dependencies ?: []).collect { d ->
                            [ga(d.group, d.module), d.version?.requires ?: d.version?.strictly ?: d.version?.prefers]
                        }.findAll { it[1] }
                    }
                }
            }
        }
        variantCache[key] = result
    }
    variantCache[key]
}

// ---- 0. sources: src/main/java less the first-commit files listed in left-out.txt ---------
// (one path a line, relative to src/main/java; text after '#' is the reason, as in the README)
File srcRoot = new File(project.basedir, 'src/main/java')
File leftOutList = new File(project.basedir, 'left-out.txt')
File filtered = new File(project.build.directory, 'src-main')
Set<String> leftOut = leftOutList.isFile() ? leftOutList.readLines().collect { it.split('#')[0].trim() }.findAll { it }.toSet() : [] as Set
filtered.deleteDir(); filtered.mkdirs()
int kept = 0
srcRoot.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    String rel = srcRoot.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/' as char)
    if (rel in leftOut) return
    File t = new File(filtered, rel); t.parentFile.mkdirs()
    java.nio.file.Files.copy(f.toPath(), t.toPath(), java.nio.file.StandardCopyOption.COPY_ATTRIBUTES)
    kept++
}
project.compileSourceRoots.remove(srcRoot.path)
project.addCompileSourceRoot(filtered.path)
log.info("android-deps: ${kept} source files built, ${leftOut.size()} left out (left-out.txt)")

// stand-ins for servers, devices and services that can't be had here (see README): test code
File stubsRoot = new File(project.basedir, 'stubs/src/main/java')
if (stubsRoot.isDirectory()) project.addTestCompileSourceRoot(stubsRoot.path)

// ---- 1. declarations -------------------------------------------------------------------------
Map<String, String> bom = [:]
Map<String, String> pins = [:]
(profile.dependencyManagement?.dependencies ?: []).each { d ->
    if (d.scope == 'import') {
        describe(d.groupId, d.artifactId, d.version).managedDependencies.each { m ->
            bom[ga(m.artifact.groupId, m.artifact.artifactId)] = m.artifact.version
        }
    } else {
        pins[ga(d.groupId, d.artifactId)] = d.version
    }
}
List<Map> roots = profile.dependencies.collect { d ->
    String k = ga(d.groupId, d.artifactId)
    String v = d.version ?: pins[k] ?: bom[k]
    if (!v) throw new IllegalStateException("android-deps: no version for ${k} (not in a BOM either)")
    [ga: k, v: v, test: d.scope == 'test']
}

// ---- 2. Gradle-like resolution: iterate to a fixed point, highest version wins ----------------
Map<String, String> sel = [:]
Map<String, Boolean> testOnly = [:]
for (int round = 0; ; round++) {
    if (round > 30) throw new IllegalStateException('android-deps: version selection does not converge')
    Map<String, Set<String>> cand = [:]
    Map<String, Set<String>> constraints = [:]
    Map<String, Boolean> tOnly = [:]
    Set<String> seen = new HashSet<>()
    Deque<List> queue = new ArrayDeque<>()
    roots.each { queue.add([it.ga, it.v, it.test]) }
    while (!queue.isEmpty()) {
        def item = queue.poll()
        String k = item[0]; String declared = item[1]; boolean test = item[2]
        cand.computeIfAbsent(k) { new HashSet<String>() }.add(declared)
        tOnly[k] = tOnly.containsKey(k) ? (tOnly[k] && test) : test
        String v = pins[k] ?: sel[k] ?: declared
        if (!seen.add(k + ':' + v + ':' + test)) continue
        String[] p = k.split(':')
        def desc = describe(p[0], p[1], v)
        desc.managedDependencies.each { m ->
            if (m.artifact.groupId == p[0]) {   // same-group alignment (androidx atomic groups)
                constraints.computeIfAbsent(ga(m.artifact.groupId, m.artifact.artifactId)) { new HashSet<String>() }
                        .add(clean(m.artifact.version))
            }
        }
        def variant = platformVariant(p[0], p[1], v)
        if (variant != null) { variant.each { queue.add([it[0], it[1], test]) }; continue }
        desc.dependencies.each { dep ->
            if (dep.optional || dep.scope in ['test', 'provided', 'system'] || dep.artifact.version == 'unspecified') return
            queue.add([ga(dep.artifact.groupId, dep.artifact.artifactId), clean(dep.artifact.version), test])
        }
    }
    Map<String, String> next = [:]
    cand.each { k, vs ->
        Set<String> all = new HashSet<>(vs)
        if (constraints[k]) all.addAll(constraints[k])
        if (bom[k]) all.add(bom[k])
        next[k] = pins[k] ?: vmax(all)
    }
    testOnly = tOnly
    if (next == sel) break
    sel = next
}

// ---- 3./4. fetch and unpack -------------------------------------------------------------------
def unpackAar = { File aar, String key ->
    File dir = new File(outDir, 'aar/' + key)
    File stamp = new File(dir, '.stamp')
    if (!(stamp.exists() && stamp.text == 'v2 ' + aar.path + ' ' + aar.lastModified())) {
        dir.deleteDir(); dir.mkdirs()
        new ZipFile(aar).withCloseable { z ->
            z.entries().each { e ->
                String n = e.name
                if (e.directory || n.contains('..')) return
                if (n in ['classes.jar', 'AndroidManifest.xml', 'R.txt'] || n.startsWith('res/') || n.startsWith('assets/')
                        || (n.startsWith('libs/') && n.endsWith('.jar'))) {
                    File f = new File(dir, n); f.parentFile.mkdirs()
                    z.getInputStream(e).withCloseable { ins -> f.withOutputStream { it << ins } }
                    if (n ==~ /res\/values[^\/]*\/[^\/]+\.xml/) {
                        // aapt2 shorthand that Debian's aapt (aapt1) rejects: <id name="x"/>
                        f.text = f.getText('UTF-8').replaceAll(/<id(\s+name="[^"]*")\s*\/>/, '<item type="id"$1/>')
                    }
                }
            }
        }
        stamp.text = 'v2 ' + aar.path + ' ' + aar.lastModified()
    }
    dir
}
List<Map> libs = []
List<String> missing = []
int aarCount = 0
sel.sort().each { k, v ->
    String[] p = k.split(':')
    File pom = fetch(p[0], p[1], v, 'pom')
    def pm = pom ? (pom.text =~ /<packaging>\s*([^<\s]+)\s*<\/packaging>/) : null
    String packaging = pm != null && pm.find() ? pm.group(1) : 'jar'
    if (packaging == 'pom' || platformVariant(p[0], p[1], v) != null) return   // nothing for the JVM in it
    List<String> exts = packaging == 'aar' ? ['aar', 'jar'] : ['jar', 'aar']
    File file = null; String ext = null
    for (String e : exts) { file = fetch(p[0], p[1], v, e); if (file) { ext = e; break } }
    if (file == null) { missing << (k + ':' + v); return }
    Map lib = [ga: k, v: v, test: testOnly[k], jars: [], res: null, assets: null, pkg: null, rtxt: null]
    if (ext == 'aar') {
        aarCount++
        File dir = unpackAar(file, p[0] + '/' + p[1] + '-' + v)
        File cj = new File(dir, 'classes.jar')
        if (cj.isFile()) lib.jars << cj
        new File(dir, 'libs').listFiles()?.sort()?.each { lib.jars << it }
        File res = new File(dir, 'res')
        if (res.isDirectory() && res.list().length > 0) lib.res = res
        File assets = new File(dir, 'assets')
        if (assets.isDirectory()) lib.assets = assets
        File rtxt = new File(dir, 'R.txt')
        if (rtxt.isFile() && rtxt.length() > 0) lib.rtxt = rtxt
        File man = new File(dir, 'AndroidManifest.xml')
        if (man.isFile()) { def mm = man.text =~ /package\s*=\s*"([^"]+)"/; if (mm.find()) lib.pkg = mm.group(1) }
    } else {
        lib.jars << file
    }
    libs << lib
}
if (missing && prop('android.allowMissing', 'false') != 'true') {
    throw new IllegalStateException('android-deps: not served (set -Dandroid.allowMissing=true to go on without them): ' + missing.join(', '))
}
missing.each { log.warn('android-deps: not served, left out: ' + it) }

// ---- 5. add the jars to the project's resolved artifacts --------------------------------------
def handler = new DefaultArtifactHandler('jar')
handler.addedToClasspath = true
handler.language = 'java'
Set resolved = new LinkedHashSet(project.artifacts)   // gmavenplus resolves scope test: this is all of them
Map byGa = resolved.collectEntries { [(ga(it.groupId, it.artifactId)): it] }
int added = 0
libs.each { lib ->
    def existing = byGa[lib.ga]
    if (existing != null) {
        // Maven's copy wins when it is on the class path and not older. (Guava's empty
        // listenablefuture 9999.0 only works next to guava, which Maven may hold in test scope.)
        boolean mavenWins = existing.artifactHandler.addedToClasspath &&
                new ComparableVersion(existing.version) >= new ComparableVersion(lib.v) &&
                !existing.version.contains('empty-to-avoid-conflict-with-guava')
        if (mavenWins) { if (!lib.test && existing.scope == 'test') existing.scope = 'compile'; return }
        resolved.remove(existing)
    }
    String[] p = lib.ga.split(':')
    lib.jars.eachWithIndex { File jar, int i ->
        def art = new org.apache.maven.artifact.DefaultArtifact(p[0], i == 0 ? p[1] : p[1] + '--' + jar.name,
                lib.v, lib.test ? 'test' : 'compile', 'jar', null, handler)
        art.file = jar
        resolved.add(art)
        added++
    }
}
project.setResolvedArtifacts(resolved)
new File(outDir, 'classpath.txt').text = libs.collect { it.ga + ':' + it.v + (it.test ? ' (test)' : '') + ' ' + it.jars.join(' ') }.join('\n') + '\n'
log.info("android-deps: ${sel.size()} modules selected, ${aarCount} AARs, ${added} jars added to the class path (list: target/android/classpath.txt)")

// ---- 6. aapt: R.java for app + library packages, resources.ap_ ----------------------------------
File manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
File appRes = new File(project.basedir, 'src/main/res')
File appAssets = new File(project.basedir, 'src/main/assets')
File gen = new File(project.build.directory, 'generated-sources/aapt')
File apk = new File(outDir, 'resources.ap_')
File assetsDir = new File(outDir, 'assets')
def appPkgM = manifest.isFile() ? (manifest.text =~ /package\s*=\s*"([^"]+)"/) : null
String appPkg = appPkgM != null && appPkgM.find() ? appPkgM.group(1) : null
if (manifest.isFile() && prop('android.skipAapt', 'false') != 'true') {
    assetsDir.deleteDir(); assetsDir.mkdirs()
    // libraries first, the app last so that its files win
    (libs.findResults { it.assets } + (appAssets.isDirectory() ? [appAssets] : [])).each { File src ->
        src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
            File t = new File(assetsDir, src.toPath().relativize(f.toPath()).toString()); t.parentFile.mkdirs(); t.bytes = f.bytes
        }
    }
    gen.deleteDir(); gen.mkdirs()
    // -I: the framework's resources. A file, or Maven coordinates of a jar/apk that holds a
    // resources.arsc (android-all 14 does: Debian's framework-res.apk is API 29 and lacks
    // android:lStar, which androidx.core uses; aapt1 can't read android-all 15's table).
    String fw = prop('android.frameworkRes', 'org.robolectric:android-all:14-robolectric-10818077')
    if (!new File(fw).isFile()) {
        String[] c = fw.split(':')
        File f = c.length == 3 ? fetch(c[0], c[1], c[2], 'jar') : null
        if (f == null) throw new IllegalStateException('android.frameworkRes: neither a file nor fetchable g:a:v: ' + fw)
        fw = f.path
    }
    List<String> cmd = [prop('android.aapt', 'aapt'), 'package', '-f', '-m', '--auto-add-overlay',
                        '-M', manifest.path, '-I', fw, '-J', gen.path, '-F', apk.path, '-A', assetsDir.path,
                        '--output-text-symbols', outDir.path]
    if (appRes.isDirectory()) cmd += ['-S', appRes.path]            // first -S wins on clashes
    libs.findAll { it.res }.each { cmd += ['-S', it.res.path] }
    new File(outDir, 'aapt-command.txt').text = cmd.join(' \\\n  ') + '\n'
    def proc
    try {
        proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
    } catch (IOException e) {
        throw new IllegalStateException("can't run '${cmd[0]}' (Debian: apt-get install aapt): " + e.message)
    }
    String output = proc.inputStream.text
    if (proc.waitFor() != 0) throw new IllegalStateException('aapt failed (command in target/android/aapt-command.txt):\n' + output)
    if (output.trim()) log.debug(output)

    // R for each library package: the symbols its own R.txt lists, with the final ids from the
    // app's R.txt (what AGP does with non-transitive R classes; --extra-packages would copy every
    // symbol into every package: 55 MB of R.java for this app's dependencies).
    Map<String, String> finalIds = [:]   // "type name" -> "int type name value" line
    new File(outDir, 'R.txt').eachLine { line -> def f = line.split(' ', 4); if (f.length == 4) finalIds[f[1] + ' ' + f[2]] = line }
    int libR = 0
    libs.findAll { it.rtxt && it.pkg && it.pkg != appPkg }.groupBy { it.pkg }.each { String pkg, List<Map> group ->
        Map<String, List<String>> byType = new TreeMap<>()
        Set<String> done = new HashSet<>()
        group.each { lib ->
            lib.rtxt.eachLine { line ->
                def f = line.split(' ', 4)
                if (f.length < 4 || !done.add(f[1] + ' ' + f[2])) return
                String fin = finalIds[f[1] + ' ' + f[2]]
                if (fin == null) return
                def g = fin.split(' ', 4)
                String decl = g[0] == 'int[]' ? "public static final int[] ${g[2]} = ${g[3]};" : "public static final int ${g[2]} = ${g[3]};"
                byType.computeIfAbsent(g[1]) { [] } << decl
            }
        }
        File rj = new File(gen, pkg.replace('.', '/') + '/R.java'); rj.parentFile.mkdirs()
        rj.withWriter('UTF-8') { w ->
            w << "/* generated by android-deps.groovy from aapt's R.txt */\npackage ${pkg};\n\npublic final class R {\n  private R() {}\n"
            byType.each { t, decls -> w << "  public static final class ${t} {\n    private ${t}() {}\n"; decls.each { w << '    ' << it << '\n' }; w << '  }\n' }
            w << '}\n'
        }
        libR++
    }
    project.addCompileSourceRoot(gen.path)
    log.info("android-deps: aapt wrote ${apk.name} and R for ${appPkg}; R for ${libR} library packages")

    // ---- 7. Robolectric's view of the app (binary resources mode) --------------------------------
    // Robolectric 4.18.1 (DefaultManifestFactory) reads exactly these three keys; assets travel
    // inside resources.ap_ (aapt -A above).
    File tc = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
    tc.parentFile.mkdirs()
    Properties props = new Properties()
    props.setProperty('android_merged_manifest', manifest.absolutePath)
    props.setProperty('android_resource_apk', apk.absolutePath)
    props.setProperty('android_custom_package', appPkg)
    tc.withOutputStream { props.store(it, 'written by android-deps.groovy') }
}
