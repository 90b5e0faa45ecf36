// Build support for an Android app under Maven (run by gmavenplus in the initialize phase):
// 1. resolves the Android libraries listed in the pom (AARs and jars; highest version wins, androidx
//    dependencyManagement applied as upgrades), unpacks each AAR and puts its classes.jar on the class paths;
// 2. mirrors src/main/java into target/src, leaving out the files listed in build.excludes;
// 3. runs Debian's aapt v1 over src/main/res and the libraries' resources (filtered for aapt v1): R classes for
//    the app and every library package, and the resource APK and merged manifest that Robolectric loads.
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.VersionRangeRequest
import org.eclipse.aether.util.version.GenericVersionScheme
import java.nio.file.*
import java.util.zip.ZipFile

def system = session.container.lookup(org.eclipse.aether.RepositorySystem)
def rs = session.repositorySession
def repos = project.remoteProjectRepositories
def scheme = new GenericVersionScheme()
def V = { String s -> scheme.parseVersion(s) }
File base = project.basedir
File target = new File(project.build.directory)
def props = project.properties

// ---------- 1. resolve ----------
def versions = [:]      // "g:a" -> version
def managed = [:]       // "g:a" -> lowest version allowed by an androidx constraint
def work = new ArrayDeque()
// what Maven resolved itself (Robolectric, JUnit, android-all) stays as Maven has it
def own = (project.dependencies + project.artifacts.findAll { it.type != 'aar' }).collect { "${it.groupId}:${it.artifactId}".toString() } as Set
def rangeOf = { String g, String a, String v ->
    if (!(v.startsWith('[') || v.startsWith('('))) return v
    def m = (v =~ /^\[([^,\]]+)\]$/)
    if (m) return m[0][1]
    def r = system.resolveVersionRange(rs, new VersionRangeRequest(new DefaultArtifact(g, a, 'pom', v), repos, null))
    return r.highestVersion.toString()
}
def from = [:]
def bump = { String ga, String v, String by = 'pom' ->
    if (own.contains(ga)) return
    def m = managed[ga]
    if (m && V(m) > V(v)) v = m
    def cur = versions[ga]
    if (cur == null || V(v) > V(cur)) { versions[ga] = v; from[ga] = by; work << ga }
}
props['android.libraries'].trim().split(/\s+/).each { def p = it.split(':'); bump("${p[0]}:${p[1]}".toString(), p[2]) }
def packaging = [:]
while (work) {
    String ga = work.poll(); String v = versions[ga]
    def (g, a) = ga.split(':')
    def d, pom
    try {
        d = system.readArtifactDescriptor(rs, new ArtifactDescriptorRequest(new DefaultArtifact(g, a, 'pom', v), repos, null))
        pom = system.resolveArtifact(rs, new ArtifactRequest(new DefaultArtifact(g, a, 'pom', v), repos, null)).artifact.file
    } catch (Exception e) { log.warn("android: $ga:$v not served (${from[ga]})"); packaging[ga] = 'pom'; continue }
    def pk = new groovy.xml.XmlSlurper().parse(pom).packaging.text()
    packaging[ga] = pk ?: 'jar'
    if (g.startsWith('androidx.')) d.managedDependencies.each { md ->
        def mga = "${md.artifact.groupId}:${md.artifact.artifactId}".toString()
        if (!md.artifact.groupId.startsWith('androidx.')) return
        def mv = rangeOf(md.artifact.groupId, md.artifact.artifactId, md.artifact.version)
        if (managed[mga] == null || V(mv) > V(managed[mga])) managed[mga] = mv
        if (versions[mga] != null) bump(mga, versions[mga], "$ga:$v managed")
    }
    d.dependencies.each { dep ->
        if (dep.optional || !(dep.scope in ['compile', 'runtime', ''])) return
        def da = dep.artifact
        bump("${da.groupId}:${da.artifactId}".toString(), rangeOf(da.groupId, da.artifactId, da.version), "$ga:$v")
    }
}

def handler = session.container.lookup(org.apache.maven.artifact.handler.manager.ArtifactHandlerManager).getArtifactHandler('jar')
def added = new LinkedHashSet(project.artifacts)
def aars = []
File aarDir = new File(target, 'aar')
versions.each { ga, v ->
    def (g, a) = ga.split(':')
    if (packaging[ga] == 'pom') return
    File f = null
    for (ext in (packaging[ga] == 'aar' ? ['aar', 'jar'] : ['jar', 'aar'])) {
        try { f = system.resolveArtifact(rs, new ArtifactRequest(new DefaultArtifact(g, a, ext, v), repos, null)).artifact.file; break }
        catch (Exception ignored) {}
    }
    if (f == null) { log.warn("android: no file for $ga:$v"); return }
    def jars = [f]
    if (f.name.endsWith('.aar')) {
        File dir = new File(aarDir, "$g-$a-$v")
        if (!new File(dir, '.done').exists()) {
            dir.deleteDir(); dir.mkdirs()
            new ZipFile(f).withCloseable { z ->
                z.entries().each { e ->
                    if (e.isDirectory()) return
                    File out = new File(dir, e.name); out.parentFile.mkdirs()
                    out.withOutputStream { it << z.getInputStream(e) }
                }
            }
            new File(dir, '.done').text = ''
        }
        jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
        aars << dir
    }
    jars.eachWithIndex { File j, int i ->
        if (!j.exists()) return
        def art = new org.apache.maven.artifact.DefaultArtifact(g, a, v, 'compile', 'jar', i == 0 ? null : "lib$i", handler)
        art.file = j
        added << art
    }
}
project.setResolvedArtifacts(added)
project.setArtifacts(added)

// ---------- 2. source mirror ----------
File src = new File(base, 'src/main/java')
File mirror = new File(target, 'src')
mirror.deleteDir()
def fs = FileSystems.default
def excludes = props['build.excludes'].trim().split(/\s+/).findAll().collect { fs.getPathMatcher("glob:$it") }
def kept = 0
src.eachFileRecurse(groovy.io.FileType.FILES) { File f ->
    def rel = src.toPath().relativize(f.toPath())
    if (excludes.any { it.matches(rel) }) return
    def link = mirror.toPath().resolve(rel)
    Files.createDirectories(link.parent)
    Files.createSymbolicLink(link, f.toPath().toAbsolutePath())
    kept++
}
log.info("android: ${versions.size()} libraries, ${aars.size()} AARs, $kept source files in the build")

// ---------- 3. resources ----------
String frameworkApk = '/usr/share/android-framework-res/framework-res.apk'
File resOut = new File(target, 'aar-res'); resOut.deleteDir(); resOut.mkdirs()
def fwAttrs = new HashSet()
"aapt dump resources $frameworkApk".execute().text.eachLine { l ->
    def m = (l =~ /android:attr\/(\w+): flags=0x40000000/)
    if (m) fwAttrs << m[0][1]
}
def okDir = { String name -> def m = (name =~ /-v(\d+)/); !m || (m[0][1] as int) <= 29 || name.startsWith("layout") }
def packages = []
def libManifestParts = []
def resDirs = []
aars.each { File dir ->
    File man = new File(dir, 'AndroidManifest.xml')
    if (!man.exists()) return
    def mtext = man.getText('UTF-8').replace('${applicationId}', 'im.fdx.qrcode')
    def pkg = (mtext =~ /package="([^"]+)"/)[0][1]
    packages << pkg
    def app = (mtext =~ /(?s)<application[^>]*?(?:\/>|>(.*?)<\/application>)/)
    if (app && app[0][1]) {
        (app[0][1] =~ /(?s)<(activity|receiver|service)\b[^>]*?(?:\/>|>.*?<\/\1>)/).each { m ->
            libManifestParts << m[0].replaceAll(/android:name="\./, "android:name=\"$pkg.").replaceAll(/\s+tools:\w+="[^"]*"/, '')
        }
    }
    File res = new File(dir, 'res')
    if (!res.exists() || !res.listFiles()) return
    File out = new File(resOut, dir.name)
    res.eachDir { File td ->
        if (!okDir(td.name)) return
        td.eachFile { File rf ->
            File of = new File(out, "${td.name}/${rf.name}"); of.parentFile.mkdirs()
            if (!rf.name.endsWith('.xml')) { of.bytes = rf.bytes; return }
            def t = rf.getText('UTF-8')
            t = t.replaceAll(/<id name=("[^"]+")\s*\/>/, '<item type="id" name=$1/>')
            // attributes the API 29 framework lacks
            t = t.replaceAll(/\s+android:(\w+)="[^"]*"/) { all, n -> fwAttrs.contains(n) ? all : '' }
            t = t.replaceAll(/(?s)<item name="android:(\w+)"[^>]*>.*?<\/item>/) { all, n -> fwAttrs.contains(n) ? all : '' }
            t = t.replaceAll(/<attr name="android:(\w+)"\s*\/>/) { all, n -> fwAttrs.contains(n) ? all : "<attr name=\"$n\" format=\"float\"/>" }
            of.setText(t, 'UTF-8')
        }
    }
    resDirs << out
}
File gen = new File(target, 'generated-sources/r'); gen.deleteDir(); gen.mkdirs()
File cfg = new File(target, 'test-config/com/android/tools'); cfg.mkdirs()
File manifest = new File(target, 'AndroidManifest.xml')
def appManifest = new File(base, 'src/main/AndroidManifest.xml').getText('UTF-8')
manifest.setText(appManifest.replace('</application>', libManifestParts.join('\n') + '\n</application>'), 'UTF-8')
File apk = new File(target, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest.path,
           '-I', frameworkApk, '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
new File(base, 'src/main/assets').with { if (it.exists()) cmd += ['-A', it.path] }
cmd += ['-J', gen.path, '-F', apk.path, '--output-text-symbols', target.path]
def p = cmd.execute()
def err = new StringBuffer(); p.consumeProcessErrorStream(err); p.inputStream.text
if (p.waitFor() != 0) throw new IllegalStateException("aapt failed:\n$err")
// Each library's R holds the symbols of its own R.txt, with the ids of the whole table.
def table = [:]
new File(target, 'R.txt').eachLine { l -> def f = l.split(' ', 4); table["${f[1]} ${f[2]}".toString()] = f[3] }
aars.each { File dir ->
    File rtxt = new File(dir, 'R.txt'); File man = new File(dir, 'AndroidManifest.xml')
    if (!rtxt.exists() || !man.exists() || rtxt.length() == 0) return
    def pkg = (man.getText('UTF-8') =~ /package="([^"]+)"/)[0][1]
    if (pkg == 'im.fdx.qrcode') return
    def byType = [:].withDefault { [] }
    rtxt.eachLine { l ->
        def f = l.split(' ', 4)
        def val = table["${f[1]} ${f[2]}".toString()]
        if (val == null) return
        byType[f[1]] << (f[0] == 'int[]' ? "public static final int[] ${f[2]} = ${val};" : "public static final int ${f[2]} = ${val};")
    }
    File out = new File(gen, pkg.replace('.', '/') + '/R.java'); out.parentFile.mkdirs()
    out.text = "package $pkg;\npublic final class R {\n" + byType.collect { t, ls -> "  public static final class $t {\n    " + ls.join('\n    ') + '\n  }\n' }.join() + '}\n'
}
new File(cfg, 'test_config.properties').text = """android_merged_manifest=${manifest.path}
android_resource_apk=${apk.path}
android_custom_package=im.fdx.qrcode
"""
