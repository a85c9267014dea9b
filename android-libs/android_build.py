#!/usr/bin/env python3
"""Android steps of the Maven build, for a machine with Debian's aapt (Android 10) and no Android SDK.

unpack TARGET            (android-libs) unzip each AAR of TARGET/aars: classes.jar and libs/*.jar into
                         TARGET/classes, res/ + manifest + R.txt into TARGET/aar-res/NAME.
res APP_DIR LIBS_TARGET  (app) link src/main/res with every AAR's res/ through aapt: R.java for the app,
                         ru.jaltatec.locallog and each library package, the resource apk, and
                         test_config.properties for Robolectric.
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'ru.jaltatec.tracker'
OWN_PACKAGES = ['ru.jaltatec.locallog']
MIN_SDK, TARGET_SDK = '23', '34'


def unpack(target):
    classes, res_out = os.path.join(target, 'classes'), os.path.join(target, 'aar-res')
    shutil.rmtree(res_out, ignore_errors=True)
    services = {}
    for aar in sorted(os.listdir(os.path.join(target, 'aars'))):
        name = aar[:-4]
        with zipfile.ZipFile(os.path.join(target, 'aars', aar)) as z:
            jars = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
            for jar in jars:
                tmp = os.path.join(target, 'tmp.jar')
                with open(tmp, 'wb') as f:
                    f.write(z.read(jar))
                with zipfile.ZipFile(tmp) as j:
                    for entry in j.namelist():
                        if entry.endswith('/') or entry == 'META-INF/MANIFEST.MF':
                            continue
                        if entry.startswith('META-INF/services/'):
                            services.setdefault(entry, []).append(j.read(entry).decode())
                            continue
                        path = os.path.join(classes, entry)
                        os.makedirs(os.path.dirname(path), exist_ok=True)
                        with open(path, 'wb') as f:
                            f.write(j.read(entry))
                os.remove(tmp)
            for entry in z.namelist():
                if entry.endswith('/'):
                    continue
                if entry.startswith('res/') or entry in ('AndroidManifest.xml', 'R.txt'):
                    path = os.path.join(res_out, name, entry)
                    os.makedirs(os.path.dirname(path), exist_ok=True)
                    with open(path, 'wb') as f:
                        f.write(z.read(entry))
    for entry, parts in services.items():
        path = os.path.join(classes, entry)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w') as f:
            f.write('\n'.join(p.strip() for p in parts) + '\n')


def public_framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x\w+ android:attr/(\w+): flags=0x40000000', out))


def api_level(folder):
    m = re.search(r'-v(\d+)(-|$)', folder)
    return int(m.group(1)) if m else 0


def fix_library_res(src, dst, public_attrs, macros, fractions):
    """Copies one AAR's res/ to dst, rewritten so that aapt 10 (API 29) links it."""
    for folder in sorted(os.listdir(src)):
        if api_level(folder) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for fname in sorted(os.listdir(os.path.join(src, folder))):
            path = os.path.join(src, folder, fname)
            if not fname.endswith('.xml'):
                shutil.copy(path, os.path.join(dst, folder, fname))
                continue
            text = open(path, encoding='utf-8').read()
            text = re.sub(r'<macro name="[^"]*">[^<]*</macro>\s*', '', text)
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            # Items and attributes of framework attrs that API 29 does not have
            text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                          lambda m: m.group(0) if m.group(1) in public_attrs else '', text)
            text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in public_attrs else '', text)
            # android:lStar (API 31) becomes a private attr; R.java gets an alias field for it
            text = text.replace('<attr name="android:lStar"/>', '<attr name="lStarCompat" format="float"/>')
            text = re.sub(r'<attr format="[^"]*" (name="android:\w+")', r'<attr \1', text)
            text = re.sub(r'(<attr name="android:\w+") format="[^"]*"', r'\1', text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
            text = text.replace('"@id/', '"@+id/')
            text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', text)
            text = re.sub(r'@dimen/([\w.]+)', lambda m: ('@fraction/' if m.group(1) in fractions else '@dimen/') + m.group(1), text)
            text = extract_inline(text, fname[:-4], dst)
            with open(os.path.join(dst, folder, fname), 'w', encoding='utf-8') as f:
                f.write(text)


def extract_inline(text, base, dst):
    """Moves <aapt:attr name="android:X"> children into files of their own and points X at them."""
    count = [0]

    def repl(m):
        attr, body = m.group(1), m.group(2).strip()
        count[0] += 1
        root = re.match(r'<\s*([\w.:-]+)', body).group(1)
        kind = 'animator' if root in ('objectAnimator', 'set', 'animator', 'propertyValuesHolder') and 'drawable' not in attr else 'drawable'
        name = f'{base}__inline_{count[0]}'
        if 'xmlns:android' not in body:
            body = re.sub(r'^<\s*([\w.:-]+)', r'<\1 xmlns:android="http://schemas.android.com/apk/res/android"', body, count=1)
        out_folder = os.path.join(dst, kind)
        os.makedirs(out_folder, exist_ok=True)
        with open(os.path.join(out_folder, name + '.xml'), 'w', encoding='utf-8') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n' + body + '\n')
        return f'<!--inline:{attr}:@{kind}/{name}-->'

    while '<aapt:attr' in text:
        new = re.sub(r'<aapt:attr name="([\w:]+)">((?:(?!<aapt:attr).)*?)</aapt:attr>', repl, text, count=1, flags=re.S)
        if new == text:
            break
        text = new
    # Each placeholder becomes an attribute on its enclosing element
    while True:
        m = re.search(r'<!--inline:([\w:]+):(@[\w/]+)-->', text)
        if not m:
            break
        start = text.rfind('<', 0, m.start())
        while text[start + 1] in '/!':
            start = text.rfind('<', 0, start)
        tag_end = text.find('>', start)
        head = text[start:tag_end]
        text = text[:start] + head + f' {m.group(1)}="{m.group(2)}"' + text[tag_end:m.start()] + text[m.end():]
    text = re.sub(r'\s+xmlns:aapt="[^"]*"', '', text)
    return text


def collect_macros(lib_dirs):
    macros = {}
    for d in lib_dirs:
        values = os.path.join(d, 'res', 'values')
        if os.path.isdir(values):
            for fname in os.listdir(values):
                text = open(os.path.join(values, fname), encoding='utf-8').read()
                macros.update(dict(re.findall(r'<macro name="([^"]*)">([^<]*)</macro>', text)))
    return macros


def collect_fractions(lib_dirs):
    names = set()
    for d in lib_dirs:
        values = os.path.join(d, 'res', 'values')
        if os.path.isdir(values):
            for fname in os.listdir(values):
                names.update(re.findall(r'<dimen name="([^"]*)">[\d.]+%</dimen>', open(os.path.join(values, fname), encoding='utf-8').read()))
    return names


def resolve_macros(macros):
    for k, v in list(macros.items()):
        while v.startswith('@macro/'):
            v = macros.get(v[7:], v)
        macros[k] = v
    return macros


def res(app_dir, libs_target):
    out = os.path.join(app_dir, 'target', 'android')
    shutil.rmtree(out, ignore_errors=True)
    gen = os.path.join(app_dir, 'target', 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    aar_res = os.path.join(libs_target, 'aar-res')
    libs = [os.path.join(aar_res, n) for n in sorted(os.listdir(aar_res))]
    public_attrs, macros, fractions = public_framework_attrs(), resolve_macros(collect_macros(libs)), collect_fractions(libs)
    packages, res_dirs = list(OWN_PACKAGES), []
    for lib in libs:
        manifest = open(os.path.join(lib, 'AndroidManifest.xml'), encoding='utf-8').read()
        package = re.search(r'package="([\w.]+)"', manifest).group(1)
        has_res = os.path.isdir(os.path.join(lib, 'res'))
        r_txt = os.path.join(lib, 'R.txt')
        if has_res or (os.path.exists(r_txt) and os.path.getsize(r_txt) > 0):
            if package not in packages and package != APP_PACKAGE:
                packages.append(package)
        if has_res:
            dst = os.path.join(out, 'libres', os.path.basename(lib))
            fix_library_res(os.path.join(lib, 'res'), dst, public_attrs, macros, fractions)
            res_dirs.append(dst)
    src_main = os.path.join(app_dir, '..', 'src', 'main')
    apk = os.path.join(out, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(src_main, 'AndroidManifest.xml'), '-I', FRAMEWORK, '-J', gen, '-F', apk,
           '--min-sdk-version', MIN_SDK, '--target-sdk-version', TARGET_SDK,
           '--extra-packages', ':'.join(packages), '-S', os.path.join(src_main, 'res')]
    for d in res_dirs:
        cmd += ['-S', d]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit(1)
    for root, _, files in os.walk(gen):
        for fname in files:
            if fname == 'R.java':
                patch_r(os.path.join(root, fname))
    assets = os.path.join(out, 'assets')
    os.makedirs(assets, exist_ok=True)
    config_dir = os.path.join(app_dir, 'target', 'generated-test-resources', 'robolectric', 'com', 'android', 'tools')
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={os.path.abspath(os.path.join(src_main, "AndroidManifest.xml"))}\n'
                f'android_resource_apk={os.path.abspath(apk)}\n'
                f'android_merged_assets={os.path.abspath(assets)}\n'
                f'android_custom_package={APP_PACKAGE}\n')


def patch_r(path):
    """Adds the aliases that aapt 10 cannot make: styleable *_android_lStar and the navigation class."""
    text = open(path, encoding='utf-8').read()
    text = re.sub(r'(\n(\s*)public static (?:final )?int (\w+)_lStarCompat\s*=\s*(\d+);)',
                  r'\1\n\2public static final int \3_android_lStar = \4;', text)
    graphs = re.findall(r'public static final int (main_navigation_graph)\s*=\s*(0x[0-9a-f]+);',
                        text.split('public static final class xml')[-1]) if 'class xml' in text else []
    if graphs:
        fields = ''.join(f'        public static final int {n}={v};\n' for n, v in graphs)
        text = text.replace('public final class R {', 'public final class R {\n    public static final class navigation {\n'
                            + fields + '    }', 1)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)


if __name__ == '__main__':
    if sys.argv[1] == 'unpack':
        unpack(sys.argv[2])
    else:
        res(sys.argv[2], sys.argv[3])
