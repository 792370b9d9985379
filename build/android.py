#!/usr/bin/env python3
"""The Android part of the Maven build (run by exec-maven-plugin at generate-sources).

1. Unpacks each AAR that Maven copied to target/aars: its classes.jar and libs/*.jar onto the
   class path (target/classes, or target/test-classes for the test AARs), its res/ to target/lib-res.
2. Rewrites the library res so that Debian's aapt (API 29 framework) reads them: newer qualifier
   folders, <macro>, <id name>, percent dimens, attrs and style items the framework lacks.
3. Runs aapt on the app's res and the libraries' res: the app's R classes (two packages), R.txt and
   the resource package target/resources.ap_ that Robolectric loads.
4. Writes each library's R class from its own R.txt with the app's values and compiles them.
0. Copies src/main/java, less the files listed in not-built.txt, and stubs/java (the stand-ins
   for libraries that no registry serves) to target/src-copy for both compilers.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGES = ("ag.app.android", "ag.app.android.aeroguest", "com.quadarix.mapssdk")
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src/main/res")
APP_ASSETS = os.path.join(ROOT, "src/main/assets")


def newer(src, dst):
    return not os.path.exists(dst) or os.path.getmtime(src) > os.path.getmtime(dst)


def unpack_aars():
    libs = []
    for kind, classes in (("main", "classes"), ("test", "test-classes")):
        folder = os.path.join(T, "aars", kind)
        out = os.path.join(T, classes)
        os.makedirs(out, exist_ok=True)
        for name in sorted(os.listdir(folder)) if os.path.isdir(folder) else []:
            aar = os.path.join(folder, name)
            lib = os.path.join(T, "lib-res", name[:-4])
            stamp = os.path.join(lib, ".stamp-" + kind)
            if kind == "main":
                libs.append(lib)
            if not newer(aar, stamp):
                continue
            shutil.rmtree(lib, ignore_errors=True)
            os.makedirs(lib)
            with zipfile.ZipFile(aar) as z:
                for entry in z.namelist():
                    if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                        jar = os.path.join(lib, os.path.basename(entry))
                        with open(jar, "wb") as f:
                            f.write(z.read(entry))
                        with zipfile.ZipFile(jar) as j:
                            for e in j.namelist():
                                if (e.endswith(".class") and not e.endswith("module-info.class")) or \
                                        e.endswith(".kotlin_module"):
                                    j.extract(e, out)
                        os.remove(jar)
                    elif entry.startswith("res/") or entry in ("R.txt", "AndroidManifest.xml"):
                        z.extract(entry, lib)
            rewrite_res(os.path.join(lib, "res"))
            open(stamp, "w").close()
    return libs


FRAMEWORK_ATTRS = None


def framework_attrs():
    global FRAMEWORK_ATTRS
    if FRAMEWORK_ATTRS is None:
        dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
        FRAMEWORK_ATTRS = set(re.findall(r" android:attr/(\w+):", dump))
    return FRAMEWORK_ATTRS


def rewrite_res(res):
    if not os.path.isdir(res):
        return
    for folder in os.listdir(res):
        m = re.search(r"-v(\d+)", folder)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, folder))
    macros = {}
    for folder in os.listdir(res):
        if folder.startswith("values"):
            for f in os.listdir(os.path.join(res, folder)):
                with open(os.path.join(res, folder, f), encoding="utf-8") as fh:
                    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', fh.read()):
                        macros[name] = value.strip()
    known = framework_attrs()

    def missing_android_attr(m):
        return m.group(1) not in known

    for folder in os.listdir(res):
        for f in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, f)
            if not f.endswith(".xml"):
                continue
            with open(path, encoding="utf-8") as fh:
                text = original = fh.read()
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            text = re.sub(r"\s*<macro name=[^>]*>[^<]*</macro>", "", text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
            text = re.sub(r'<attr [^>]*name="android:[^>]*>',
                          lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
            text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                          lambda m: "" if missing_android_attr(m) else m.group(0), text)
            text = re.sub(r'\s*<attr name="android:(\w+)"\s*/>',
                          lambda m: "" if missing_android_attr(m) else m.group(0), text)
            text = re.sub(r'\s+android:(\w+)="[^"]*"',
                          lambda m: "" if missing_android_attr(m) and m.group(1) != "xmlns" else m.group(0), text)
            if folder.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            if text != original:
                with open(path, "w", encoding="utf-8") as fh:
                    fh.write(text)


def unify_attr_formats(libs):
    """Where two libraries give one attr different formats, the later one takes the earlier's."""
    formats = {}
    for lib in libs:
        res = os.path.join(lib, "res")
        for folder in sorted(os.listdir(res)) if os.path.isdir(res) else []:
            if not folder.startswith("values"):
                continue
            for f in os.listdir(os.path.join(res, folder)):
                path = os.path.join(res, folder, f)
                with open(path, encoding="utf-8") as fh:
                    text = original = fh.read()

                def unify(m):
                    name = re.search(r'name="([^"]+)"', m.group(0)).group(1)
                    fmt = re.search(r'format="([^"]+)"', m.group(0)).group(1)
                    if formats.setdefault(name, (lib, fmt))[0] != lib and formats[name][1] != fmt:
                        return re.sub(r'\s+format="[^"]*"', "", m.group(0))
                    return m.group(0)

                text = re.sub(r'<attr (?=[^>]*format=)(?=[^>]*name="\w)[^>]*/>', unify, text)
                if text != original:
                    with open(path, "w", encoding="utf-8") as fh:
                        fh.write(text)


def run_aapt(libs):
    gen = os.path.join(T, "generated-sources", "r")
    symbols = os.path.join(T, "r-symbols")
    ap = os.path.join(T, "resources.ap_")
    inputs = [MANIFEST]
    for d in [APP_RES, APP_ASSETS]:
        for base, _, files in os.walk(d):
            inputs += [os.path.join(base, f) for f in files]
    inputs += [os.path.join(lib, ".stamp-main") for lib in libs]
    if os.path.exists(ap) and all(not newer(i, ap) for i in inputs) and os.path.isdir(gen):
        return os.path.join(symbols, "R.txt"), False
    unify_attr_formats(libs)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(symbols, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", MANIFEST,
           "-I", FRAMEWORK, "-J", gen, "--output-text-symbols", symbols, "-F", ap,
           "--extra-packages", ":".join(APP_PACKAGES[1:])]
    if os.path.isdir(APP_RES):
        cmd += ["-S", APP_RES]
    for lib in libs:
        if os.path.isdir(os.path.join(lib, "res")):
            cmd += ["-S", os.path.join(lib, "res")]
    if os.path.isdir(APP_ASSETS):
        cmd += ["-A", APP_ASSETS]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        if os.path.exists(ap):
            os.remove(ap)
        sys.exit("aapt failed")
    return os.path.join(symbols, "R.txt"), True


def read_symbols(path):
    values = {}
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                values[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return values


def library_r(libs, app_txt):
    app = read_symbols(app_txt)
    out = os.path.join(T, "generated-sources", "lib-r")
    shutil.rmtree(out, ignore_errors=True)
    sources = []
    done = set(APP_PACKAGES)
    for lib in libs:
        manifest, txt = os.path.join(lib, "AndroidManifest.xml"), os.path.join(lib, "R.txt")
        if not os.path.exists(manifest) or not os.path.exists(txt):
            continue
        with open(manifest, encoding="utf-8") as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        if package in done:
            continue
        done.add(package)
        types = {}
        for (rtype, name) in read_symbols(txt):
            key = (rtype, name)
            if key not in app and rtype == "styleable" and "_android_" in name:
                key = (rtype, name.replace("_android_", "_"))
            if key in app:
                jtype, value = app[key]
                types.setdefault(rtype, []).append("    public static %s %s = %s;" % (
                    jtype, name, value.replace("{", "new int[] {") if jtype == "int[]" else value))
        folder = os.path.join(out, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        path = os.path.join(folder, "R.java")
        with open(path, "w") as f:
            f.write("package %s;\n\npublic final class R {\n" % package)
            for rtype, fields in sorted(types.items()):
                f.write("  public static final class %s {\n%s\n  }\n" % (rtype, "\n".join(fields)))
            f.write("}\n")
        sources.append(path)
    if sources:
        listing = os.path.join(out, "sources.txt")
        with open(listing, "w") as f:
            f.write("\n".join(sources))
        subprocess.run(["javac", "-nowarn", "-J-Xmx4g", "-d", os.path.join(T, "classes"), "@" + listing], check=True)


def copy_sources():
    """Returns True when files left the copy: their classes are then gone from target/classes too."""
    dst = os.path.join(T, "src-copy")
    with open(os.path.join(ROOT, "not-built.txt")) as f:
        excluded = {l.strip() for l in f if l.strip() and not l.startswith("#")}
    wanted = set()
    for src in (os.path.join(ROOT, "src/main/java"), os.path.join(ROOT, "stubs/java")):
        for base, _, files in os.walk(src):
            for name in files:
                rel = os.path.relpath(os.path.join(base, name), src)
                if rel not in excluded or src.endswith("stubs/java"):
                    wanted.add(rel)
                    target = os.path.join(dst, rel)
                    if newer(os.path.join(base, name), target):
                        os.makedirs(os.path.dirname(target), exist_ok=True)
                        shutil.copy2(os.path.join(base, name), target)
    removed = False
    for base, _, files in os.walk(dst):
        for name in files:
            if os.path.relpath(os.path.join(base, name), dst) not in wanted:
                os.remove(os.path.join(base, name))
                removed = True
    if removed:
        shutil.rmtree(os.path.join(T, "classes"), ignore_errors=True)
        for base, _, files in os.walk(os.path.join(T, "lib-res")):
            for name in files:
                if name == ".stamp-main":
                    os.remove(os.path.join(base, name))
    return removed


def native_stand_in():
    """Compiles stubs/native/micommon.c, the empty stand-in of the maps SDK's native library."""
    src, lib = os.path.join(ROOT, "stubs/native/micommon.c"), os.path.join(T, "native", "libmicommon.so")
    if newer(src, lib):
        os.makedirs(os.path.dirname(lib), exist_ok=True)
        subprocess.run(["cc", "-shared", "-fPIC", "-o", lib, src], check=True)


if __name__ == "__main__":
    native_stand_in()
    wiped = copy_sources()
    libraries = unpack_aars()
    symbols_txt, changed = run_aapt(libraries)
    if changed or wiped:
        library_r(libraries, symbols_txt)
