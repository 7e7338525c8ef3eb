#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks the AARs that Maven copied to target/aar: their classes into target/classes (test-only
   AARs into target/test-classes), their resources to target/aar/<name>/.
2. Links the app's resources (src/main/res, src/main/AndroidManifest.xml, src/main/assets) with the
   libraries' resources using Debian's aapt against framework-res.apk, plus a small package with the
   framework resources newer than that apk. Writes the resource apk that Robolectric loads
   (target/resources.ap_, named in com/android/tools/test_config.properties), the app's R and each
   library's R with the final ids.
3. Writes pl.normerix.app.BuildConfig.
4. Stages src/main/java without the files listed in out-of-build.txt into target/generated-sources/app.
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
AAR = os.path.join(T, "aar")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "pl.normerix.app"
ANDROID_ALL = "org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar"
R_DIR = os.path.join(T, "generated-sources", "r")
STAGED = os.path.join(T, "generated-sources", "app")
RES_TYPES_SKIPPED = ("navigation",)


def run(cmd, **kw):
    r = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("failed: " + " ".join(cmd[:3]) + " ...")
    return r.stdout


def stamp_ok(stamp, sources):
    if not os.path.exists(stamp):
        return False
    t = os.path.getmtime(stamp)
    return all(os.path.getmtime(s) <= t for s in sources)


def touch(path):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").close()


# 1. AARs ---------------------------------------------------------------------------------------
def unpack_aars():
    libs = []
    owned = {}
    for f in sorted(os.listdir(AAR)):
        if not f.endswith(".aar"):
            continue
        scope, group, artifact = f[:-4].split("@")
        d = os.path.join(AAR, "x", group + "." + artifact)
        src = os.path.join(AAR, f)
        stamp = os.path.join(d, ".unpacked-3")
        classes = os.path.join(T, "classes" if scope == "main" else "test-classes")
        if not stamp_ok(stamp, [src]):
            shutil.rmtree(d, ignore_errors=True)
            with zipfile.ZipFile(src) as z:
                z.extractall(d)
            jars = [os.path.join(d, "classes.jar")]
            libdir = os.path.join(d, "libs")
            if os.path.isdir(libdir):
                jars += [os.path.join(libdir, j) for j in os.listdir(libdir) if j.endswith(".jar")]
            names = []
            for j in jars:
                if os.path.exists(j):
                    with zipfile.ZipFile(j) as z:
                        for n in z.namelist():
                            # the .kotlin_module files let Kotlin find the libraries' top-level functions
                            if n.endswith(".class") or n.endswith(".kotlin_module"):
                                z.extract(n, classes)
                                names.append(n)
            open(os.path.join(d, ".files"), "w").write("\n".join(names))
            touch(stamp)
        owned.setdefault(classes, set()).update(open(os.path.join(d, ".files")).read().split("\n"))
        if scope == "main":
            libs.append(d)
    # Classes compiled earlier from files now out of the build would hide their absence: only the
    # libraries' classes stay, the app's are compiled anew.
    for classes, names in owned.items():
        for root, _, files in os.walk(classes):
            for f in files:
                path = os.path.join(root, f)
                rel = os.path.relpath(path, classes)
                if (f.endswith(".class") or f.endswith(".kotlin_module")) and rel not in names:
                    os.remove(path)
    return libs


def manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path, encoding="utf-8").read())
    return m.group(1) if m else None


# 2. Resources ----------------------------------------------------------------------------------
def framework_extras(m2):
    """A package 'android' holding the public framework resources that framework-res.apk lacks."""
    out = os.path.join(T, "framework-extras.apk")
    if os.path.exists(out):
        return out
    have = set()
    for line in run(["aapt", "dump", "resources", FRAMEWORK]).splitlines():
        m = re.match(r"\s*spec resource 0x[0-9a-f]+ android:(\w+)/(\S+):", line)
        if m:
            have.add((m.group(1), m.group(2)))
    ids = run(["java", os.path.join(ROOT, "build", "FrameworkIds.java"), os.path.join(m2, ANDROID_ALL)])
    d = os.path.join(T, "framework-extras")
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d + "/res/values")
    public, values = [], []
    for line in ids.splitlines():
        typ, name, value = line.split()
        if (typ, name) in have or typ not in ("attr", "color", "dimen", "string", "bool", "integer"):
            continue
        if typ == "attr" and (int(value) >> 16) & 0xff != 0x01:
            continue  # staged ids outside the attr type: no library refers to them
        public.append(f'<public type="{typ}" name="{name}" id="0x{int(value) & 0xffffffff:08x}"/>')
        values.append({"attr": f'<attr name="{name}"/>', "color": f'<color name="{name}">#000000</color>',
                       "dimen": f'<dimen name="{name}">0dp</dimen>', "string": f'<string name="{name}"></string>',
                       "bool": f'<bool name="{name}">false</bool>', "integer": f'<integer name="{name}">0</integer>'}[typ])
    open(d + "/res/values/public.xml", "w").write("<resources>\n" + "\n".join(public) + "\n</resources>\n")
    open(d + "/res/values/values.xml", "w").write("<resources>\n" + "\n".join(values) + "\n</resources>\n")
    open(d + "/AndroidManifest.xml", "w").write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    cmd = ["aapt", "package", "-f", "-x", "-M", d + "/AndroidManifest.xml", "-S", d + "/res", "-I", FRAMEWORK, "-F", out]
    r = subprocess.run(cmd, capture_output=True, text=True)
    clash = set(re.findall(r'Attribute "(\w+)" has already been defined', r.stderr))
    if r.returncode and clash:
        # attrs that framework-res declares without making them public: leave them to it
        for f in ("public.xml", "values.xml"):
            p = d + "/res/values/" + f
            lines = [l for l in open(p) if not any(f'name="{n}"' in l for n in clash)]
            open(p, "w").write("".join(lines))
        run(cmd)
    elif r.returncode:
        sys.stderr.write(r.stderr)
        sys.exit("failed: framework extras")
    return out


ATTR = re.compile(r'<attr\s+(?:format="([^"]+)"\s+name="([^":]+)"|name="([^":]+)"\s+format="([^"]+)")')
formats = {}


def unify_attr_formats(libs):
    """Libraries that define one attr with different formats get the union of the formats."""
    seen = {}
    for l in libs:
        values = os.path.join(l, "res", "values", "values.xml")
        if os.path.exists(values):
            for m in ATTR.finditer(open(values, encoding="utf-8").read()):
                seen.setdefault(m.group(2) or m.group(3), set()).add(m.group(1) or m.group(4))
    for name, fs in seen.items():
        if len(fs) > 1:
            formats[name] = "|".join(sorted({f for x in fs for f in x.split("|")}))


def fix_library_xml(text, macros):
    """Rewrites what aapt v1 can't read in a library's values: ids declared as <id>, macros,
    redefined android: attrs with a format, fractions given as dimens."""
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<macro\s+name=\"[^\"]+\"\s*>[^<]*</macro>", "", text)
    for name, value in macros.items():
        text = text.replace("@macro/" + name + "<", value + "<").replace('"@macro/' + name + '"', '"' + value + '"')
    text = re.sub(r'<attr\s+format="[^"]+"\s+name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]+"', r"\1", text)
    text = ATTR.sub(lambda m: m.group(0).replace(f'format="{m.group(1) or m.group(4)}"', f'format="{formats[m.group(2) or m.group(3)]}"')
                    if (m.group(2) or m.group(3)) in formats else m.group(0), text)
    text = re.sub(r'<dimen\s+name="([^"]+)">([0-9.]+%p?)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    return text


def copy_res(src, dst, fix):
    macros = {}
    if fix:
        for root, _, files in os.walk(src):
            for f in files:
                if f.endswith(".xml"):
                    for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', open(os.path.join(root, f), encoding="utf-8").read()):
                        macros[m.group(1)] = m.group(2).strip()
    for root, dirs, files in os.walk(src):
        rel = os.path.relpath(root, src)
        for f in files:
            s = os.path.join(root, f)
            top = rel.split(os.sep)[0]
            if top.split("-")[0] in RES_TYPES_SKIPPED:
                # aapt v1 has no navigation type: graphs are linked as xml, R.navigation mirrors them.
                d = os.path.join(dst, "xml" + top[len("navigation"):], f)
            else:
                d = os.path.join(dst, rel, f)
            os.makedirs(os.path.dirname(d), exist_ok=True)
            if not fix and rel == "values" and f == "public.xml":
                # ids pinned for navigation graphs stand on the xml type that they are linked as
                nav = os.path.join(src, "navigation")
                t = re.sub(r'\s*<public type="navigation" name="(\w+)"[^>]*/>',
                           lambda m: m.group(0) if os.path.exists(os.path.join(nav, m.group(1) + ".xml")) else "",
                           open(s, encoding="utf-8").read())
                open(d, "w", encoding="utf-8").write(t.replace('type="navigation"', 'type="xml"'))
            elif fix and f.endswith(".xml"):
                t = open(s, encoding="utf-8").read()
                t = fix_library_xml(t, macros)
                if not top.startswith("values"):
                    t = re.sub(r'"@id/', '"@+id/', t)
                open(d, "w", encoding="utf-8").write(t)
            elif f.endswith(".xml") and "@navigation/" in open(s, encoding="utf-8").read():
                # graphs are linked as xml, so references to them are too
                open(d, "w", encoding="utf-8").write(open(s, encoding="utf-8").read().replace("@navigation/", "@xml/"))
            else:
                shutil.copyfile(s, d)


def link(m2, libs):
    extras = framework_extras(m2)
    app_res = os.path.join(ROOT, "src", "main", "res")
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    assets = os.path.join(ROOT, "src", "main", "assets")
    staged = os.path.join(T, "res")
    inputs = [manifest]
    for base in [app_res] + [os.path.join(l, "res") for l in libs]:
        for root, _, files in os.walk(base):
            inputs += [os.path.join(root, f) for f in files]
    for root, _, files in os.walk(assets):
        inputs += [os.path.join(root, f) for f in files]
    inputs.append(os.path.abspath(__file__))
    apk = os.path.join(T, "resources.ap_")
    stamp = os.path.join(T, "res.stamp")
    if stamp_ok(stamp, inputs) and os.path.exists(apk):
        return
    shutil.rmtree(staged, ignore_errors=True)
    unify_attr_formats(libs)
    navigation = []
    res_dirs = []
    if os.path.isdir(app_res):
        copy_res(app_res, os.path.join(staged, "app"), False)
        res_dirs.append(os.path.join(staged, "app"))
        nav = os.path.join(app_res, "navigation")
        if os.path.isdir(nav):
            navigation = sorted(f[:-4] for f in os.listdir(nav) if f.endswith(".xml"))
    for l in libs:
        if os.path.isdir(os.path.join(l, "res")) and os.listdir(os.path.join(l, "res")):
            d = os.path.join(staged, os.path.basename(l))
            copy_res(os.path.join(l, "res"), d, True)
            res_dirs.append(d)
    gen = os.path.join(T, "aapt-gen")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
           "-I", FRAMEWORK, "-I", extras, "-F", apk, "-J", gen, "--output-text-symbols", gen,
           "--min-sdk-version", "24", "--target-sdk-version", "34"]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    run(cmd)
    write_r(gen, libs, navigation)
    cfg = os.path.join(T, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(cfg), exist_ok=True)
    open(cfg, "w").write(f"android_resource_apk={apk}\nandroid_merged_manifest={manifest}\n"
                         f"android_custom_package={APP_PACKAGE}\n")
    touch(stamp)


def write_r(gen, libs, navigation):
    shutil.rmtree(R_DIR, ignore_errors=True)
    symbols = {}
    for line in open(os.path.join(gen, "R.txt")):
        kind, typ, name, value = line.rstrip("\n").split(" ", 3)
        symbols[(typ, name)] = (kind, value)
    app_r = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
    app_r = open(app_r if os.path.exists(app_r) else os.path.join(gen, "R.java")).read()
    if navigation:
        fields = "".join(f"    public static final int {n} = {symbols[('xml', n)][1]};\n" for n in navigation)
        app_r = app_r.rstrip().rstrip("}") + "  public static final class navigation {\n" + fields + "  }\n}\n"
    out = os.path.join(R_DIR, *APP_PACKAGE.split("."), "R.java")
    os.makedirs(os.path.dirname(out))
    open(out, "w").write(app_r)
    done = {APP_PACKAGE}
    for l in libs:
        rtxt = os.path.join(l, "R.txt")
        pkg = manifest_package(os.path.join(l, "AndroidManifest.xml"))
        if not pkg or pkg in done or not os.path.exists(rtxt) or not os.path.getsize(rtxt):
            continue
        done.add(pkg)
        types = {}
        for line in open(rtxt):
            parts = line.rstrip("\n").split(" ", 3)
            if len(parts) < 4:
                continue
            kind, typ, name, _ = parts
            if (typ, name) in symbols:
                types.setdefault(typ, []).append((symbols[(typ, name)][0], name, symbols[(typ, name)][1]))
        body = "".join(
            f"  public static final class {typ} {{\n"
            + "".join(f"    public static {k} {n} = {v};\n" for k, n, v in entries)
            + "  }\n" for typ, entries in sorted(types.items()))
        out = os.path.join(R_DIR, *pkg.split("."), "R.java")
        os.makedirs(os.path.dirname(out), exist_ok=True)
        open(out, "w").write(f"package {pkg};\n\npublic final class R {{\n{body}}}\n")


# 3. BuildConfig --------------------------------------------------------------------------------
def build_config():
    out = os.path.join(R_DIR, *APP_PACKAGE.split("."), "BuildConfig.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, "w").write(
        f"package {APP_PACKAGE};\n\npublic final class BuildConfig {{\n"
        "  public static final boolean DEBUG = true;\n"
        f"  public static final String APPLICATION_ID = \"{APP_PACKAGE}\";\n"
        "  public static final String BUILD_TYPE = \"debug\";\n"
        "  public static final String FLAVOR = \"pl\";\n"
        "  public static final int VERSION_CODE = 1;\n"
        "  public static final String VERSION_NAME = \"1.0\";\n"
        "  public static final boolean ENABLE_CRASHLYTICS = false;\n"
        "}\n")


# 4. Sources ------------------------------------------------------------------------------------
def stage_sources():
    src = os.path.join(ROOT, "src", "main", "java")
    listed = os.path.join(ROOT, "out-of-build.txt")
    out = set()
    if os.path.exists(listed):
        out = {l.strip() for l in open(listed) if l.strip() and not l.startswith("#")}
    shutil.rmtree(STAGED, ignore_errors=True)
    for root, _, files in os.walk(src):
        for f in files:
            s = os.path.join(root, f)
            if os.path.relpath(s, ROOT) in out:
                continue
            d = os.path.join(STAGED, os.path.relpath(s, src))
            os.makedirs(os.path.dirname(d), exist_ok=True)
            os.link(s, d)


def main():
    m2 = sys.argv[1] if len(sys.argv) > 1 else os.path.expanduser("~/.m2/repository")
    libs = unpack_aars()
    link(m2, libs)
    build_config()
    stage_sources()


if __name__ == "__main__":
    main()
